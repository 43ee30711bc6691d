/*
 * Opens the system chooser for an ACTION_SEND intent typed as JPEG, carrying the text and the file
 * at imagePath, and starts it from Engine's activity.
 */
package game.hummingbird.graphics;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import game.hummingbird.core.Engine;

/**
 * Shares a text and a JPEG through the apps that take ACTION_SEND.
 */
public final class ShareHelper
{
	public static void share(String text, String imagePath)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		Engine.getActivity().startActivity(Intent.createChooser(intent, "Share"));
	}
}
