/*
 * Builds one ACTION_SEND intent with the address, subject and body extras a messaging app reads,
 * attaches the JPEG when one is given, and starts it from the supplied context.
 */
package game.hummingbird.share.mms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands a message and an optional JPEG to the phone's messaging app, which sends it as an MMS.
 */
public final class MmsSender
{
	public final void send(Context context, String to, String subject, String text, byte[] jpeg)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra("address", to);
		intent.putExtra("subject", subject);
		intent.putExtra("sms_body", text);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setType("text/plain");
		// The type changes to image/jpeg only after the bytes are written to mms.jpg in the
		// external cache, replacing the previous file. On IOException the intent goes out as text
		// only.
		if (jpeg != null)
		{
			try
			{
				File file = new File(context.getExternalCacheDir(), "mms.jpg");
				FileOutputStream out = new FileOutputStream(file);
				out.write(jpeg);
				out.close();
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				intent.setType("image/jpeg");
			}
			catch (IOException e)
			{
				Log.v("MmsSender", "" + e.getMessage());
			}
		}
		// Starting an activity from a context that is not an Activity requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
