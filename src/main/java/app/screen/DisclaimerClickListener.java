/*
 * Accepting always sets owner.accepted and cancels the dialog; only with the box checked is 1
 * written under the Kapow group's Disclaimer key, so an unchecked accept counts for this run only
 * and writes nothing to the saved values.
 */
package app.screen;

import android.content.DialogInterface;
import android.widget.CheckBox;

import game.hummingbird.core.Engine;

/**
 * Accept of the disclaimer dialog. With the box checked the choice is kept in the engine's saved
 * values, so the dialog is not shown again; the title's buttons work from now on.
 */
final class DisclaimerClickListener implements DialogInterface.OnClickListener
{
    private DisclaimerScreen owner;
    private CheckBox checkBox;

    DisclaimerClickListener(DisclaimerScreen screen, CheckBox checkBox)
    {
        owner = screen;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id)
    {
        if (checkBox.isChecked())
        {
            Engine.setSavedInt("Kapow", "Disclaimer", 1);
        }
        owner.accepted = true;
        dialog.cancel();
    }
}
