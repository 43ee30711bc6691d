/*
 * When run, builds and shows a modal dialog from the disclaimer layout, filling its text view and
 * exposing a checkbox. As a Runnable it can be posted to the activity's UI thread, where Android
 * requires dialogs to be built. Accept passes the owning screen and the checkbox to
 * DisclaimerClickListener, and Decline passes the screen to ExitClickListener.
 */
package app.screen;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import game.ablazedream.kapow.R;
import game.hummingbird.core.Engine;
import game.hummingbird.core.HbeActivity;

final class DisclaimerDialog implements Runnable
{
    /**
     * Screen handed to both button listeners; the dialog keeps no other state.
     */
    private DisclaimerScreen owner;
    
    DisclaimerDialog(DisclaimerScreen screen)
    {
        owner = screen;
    }
    
    @Override
    public final void run()
    {
        HbeActivity activity = Engine.getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the view is attached only through setView() below.
        View view = inflater.inflate(R.layout.disclaimer, null);
        TextView textview = (TextView) view.findViewById(R.id.textDisclaimer);
        CheckBox checkbox = (CheckBox) view.findViewById(R.id.checkBox);
        
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the back key cannot dismiss it and only Accept or Decline closes it.
        builder.setCancelable(false);
        
        builder.setTitle("Disclaimer!");
        textview.setText("Our game will read your phone's contacts list " +
            "only for you to select a friend from it as opponent in game, " +
            "and send MMS message to him/her for you if you choose to.\n\n" +
            "Our game will NOT send or store any of your private information" +
            "(including but not limited to, Phone's contacts, phone numbers, " +
            "messages, etc), and will NOT send any MMS without your approval. " +
            "Also our game will not share your game status to any social " +
            "network without your approval.\n\n" +
            "We will not collect any of your private " +
            "information. All information collected from our game is anonymous " +
            "and will never have any information identifying you.\n\nHowever, " + 
            "if any private information lose happened, we should not be held " +
            "responsible if it's not been proven otherwise.\n\n" +
            "If you accept the above disclaimer, hit \"Accept\" to continue game. " +
            "Otherwise, hit \"Decline\" to leave.\n\n");
        
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setView(view);
        
        // The checkbox goes to the accept listener, which can read its state when Accept is
        // pressed.
        builder.setPositiveButton("Accept",
            new DisclaimerClickListener(owner, checkbox));
            
        builder.setNegativeButton("Decline",
            new ExitClickListener(owner));
        
        builder.show();
    }
}
