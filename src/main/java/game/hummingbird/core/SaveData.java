/*
 * Keeps game values in a Properties map under keys of the form section + "." + key. Values are
 * stored as strings and read back by typed getters, which fall back to a default when a key is
 * missing or cannot be parsed. save writes the whole map to a private app file through a DES
 * CipherOutputStream, and load reads it back with the same key derived from Config.keyPrefix.
 * After a load, the subclass's tryRecover decides whether the data is accepted; if not, a toast is
 * shown on the UI thread and the data is reset to an empty saved file.
 */
package game.hummingbird.core;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import game.hummingbird.Config;

/**
 * セーブデータ保存クラス
 */
public abstract class SaveData
{
    
    /**
     * Combined with Config.keyPrefix to derive the cipher key used by both save and load.
     */
    private final String key = "SAVE_DATA_KEY_PLACEHOLDER";

    /**
     * Holds every value as text under "section.key"; nothing reaches the file until save is
     * called.
     */
    private Properties properties = new Properties();

    public SaveData()
    {
    }
    
    /**
     * Called by load after every read that does not return early, including successful ones. Its
     * result becomes load's return value, and false makes load reset the data.
     */
    public abstract boolean tryRecover();

    /**
     * Writes each byte as two uppercase hex digits with zero padding, so {0x0A, (byte) 0xFF}
     * becomes "0AFF".
     */
    private static String toHex(byte[] data)
    {
        String sHex = "";

        for (int i = 0; i < data.length; i++)
        {
            if (java.lang.Integer.toHexString(0xFF & data[i]).length() == 1)
            {
                sHex += "0" + java.lang.Integer.toHexString(0xFF & data[i]);
            }
            else
            {
                sHex += java.lang.Integer.toHexString(0xFF & data[i]);
            }
        }
        return sHex.toUpperCase();
    }

    /**
     * Decodes two characters per byte, the first as the high nibble and the second as the low, so
     * "0AFF" gives {0x0A, (byte) 0xFF}. An odd trailing character is ignored, and a non-hex
     * character makes Byte.decode throw NumberFormatException.
     */
    private static byte[] fromHex(String hex)
    {
        byte[] bytes = new byte[hex.length() / 2];

        System.out.println(bytes.length);
        String sTemp;
        for (int i = 0; i < bytes.length; i++)
        {
            sTemp = hex.substring(2 * i, 2 * i + 1);
            bytes[i] = java.lang.Byte.decode("0x" + sTemp).byteValue();
            bytes[i] = (byte) (bytes[i] << 4);

            sTemp = hex.substring(2 * i + 1, 2 * i + 2);
            byte b3 = java.lang.Byte.decode("0x" + sTemp).byteValue();
            bytes[i] = (byte) (bytes[i] | b3);
        }
        return bytes;
    }

    /**
     * Empties the in-memory map and overwrites the file with it, so every getter then returns its
     * default.
     */
    private void resetToDefault(String name)
    {
        properties.clear();
        
        save(name);
    }
    
    /**
     * Returns 0 when the key is absent or its text is not a valid int.
     */
    public final int getIntOrZero(String section, String key)
    {
        int r = 0;
        if (properties.containsKey(section + "." + key))
        {
            try
            {
                r = Integer.parseInt(properties.getProperty(section + "." + key, "0"));
            }
            catch (Exception ex)
            {
                Log.v("SaveGetIntException", ex.getMessage());
            }
        }
        
        return r;
    }
    
    /**
     * Uses -1 as the default instead of 0, so both a stored "abc" and a missing key give -1.
     */
    public final int getInt(String section, String key)
    {
        int r = -1;
        if (properties.containsKey(section + "." + key))
        {
            try
            {
                r = Integer.parseInt(properties.getProperty(section + "." + key, java.lang.Integer.toString(-1)));
            }
            catch (Exception ex)
            {
                Log.v("SaveGetIntException", ex.getMessage());
            }
        }
        return r;
    }

    /**
     * Returns 0 when the key is absent or its text is not a valid long.
     */
    public final long getLong(String section, String key)
    {
        long r = 0;
        if (properties.containsKey(section + "." + key))
        {
            try
            {
                r = Long.parseLong(properties.getProperty(section + "." + key, "0"));
            }
            catch (Exception ex)
            {
                Log.v("SaveGetLongException", ex.getMessage());
            }
        }
        
        return r;
    }

    public final String getString(String section, String key)
    {
        String r = "";
        if (properties.containsKey(section + "." + key))
        {
            try
            {
                r = properties.getProperty(section + "." + key, "");
            }
            catch (Exception ex)
            {
                Log.v("SaveGetIntException", ex.getMessage());
            }
        }
        
        return r;
    }

    /**
     * Returns null when the key is absent or its text is not valid hex, because fromHex's
     * exception is caught here.
     */
    public final byte[] getBytes(String section, String key)
    {
        byte[] b = null;
        if (properties.containsKey(section + "." + key))
        {
            try
            {
                b = fromHex(properties.getProperty(section + "." + key, null));
            }
            catch (Exception ex)
            {
                Log.v("SaveGetByteArrayException", ex.getMessage());
            }
        }
        
        return b;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case, so any other stored text
     * reads as false.
     */
    public final boolean getBoolean(String section, String key)
    {
        boolean r = false;
        if (properties.containsKey(section + "." + key))
        {
            try
            {
                r = Boolean.parseBoolean(properties.getProperty(section + "." + key, java.lang.Boolean.toString(false)));
            }
            catch (Exception ex)
            {
                Log.v("SaveGetBooleanException", ex.getMessage());
            }
        }
        
        return r;
    }

    public final void setInt(String section, String key, int value)
    {
        properties.setProperty(section + "." + key, java.lang.Integer.toString(value));
    }
    
    public final void setLong(String section, String key, long value)
    {
        properties.setProperty(section + "." + key, java.lang.Long.toString(value));
    }

    public final void setString(String section, String key, String value)
    {
        properties.setProperty(section + "." + key, value);
    }
    
    public final void setBytes(String section, String key, byte[] value)
    {
        properties.setProperty(section + "." + key, toHex(value));
    }

    public final void setTrue(String section, String key)
    {
        properties.setProperty(section + "." + key, java.lang.Boolean.toString(true));
    }

    public final boolean save(String name)
    {
        boolean f = false;
        CipherOutputStream cos = null;
        try
        {
            OutputStream out = Engine.getActivity().openFileOutput(name, Context.MODE_PRIVATE);
            // save and load must derive the same key: the MD5 of Config.keyPrefix plus key, whose
            // bytes 4 to 11 form the 8-byte DES key.
            byte[] k = SaveData.md5(Config.keyPrefix + key);
            SecretKeySpec skeySpec = new SecretKeySpec(k, 4, 8, "DES");
            Cipher cipher1 = Cipher.getInstance("DES");
            cipher1.init(Cipher.ENCRYPT_MODE, skeySpec);
            cos = new CipherOutputStream(out, cipher1);

            // The final cipher block is written only when the stream is closed, so the close in
            // finally is what completes the file.
            properties.store(cos, "");
            cos.flush();
            f = true;
        }
        catch (Exception ex)
        {
            Log.v("SaveDataException", ex.getMessage());
        }
        finally
        {
            if (cos != null)
            {
                try
                {
                    cos.close();
                }
                catch (IOException ioe)
                {
                    Log.v("CloseSaveDataException", ioe.getMessage());
                }
            }
        }

        return f;
    }
    
    public final boolean load(String name)
    {
        boolean f = false;
        CipherInputStream cis = null;
        try
        {
            InputStream in = Engine.getActivity().openFileInput(name);
            byte[] k = SaveData.md5(Config.keyPrefix + key);
            SecretKeySpec skeySpec = new SecretKeySpec(k, 4, 8, "DES");
            Cipher cipher1 = Cipher.getInstance("DES");
            cipher1.init(Cipher.DECRYPT_MODE, skeySpec);
            cis = new CipherInputStream(in, cipher1);

            // Properties.load adds entries to the map already in memory rather than replacing it.
            properties.load(cis);

            // A file that decrypts to no entries is treated as invalid: it is overwritten with an
            // empty map, and load returns false without calling tryRecover.
            if (properties.isEmpty())
            {
                resetToDefault(name);
                return false;
            }
        }
        catch (FileNotFoundException fnfe)
        {
            // セーブファイルが無い場合は正常、設定ファイル生成
            resetToDefault(name);
            // A missing file counts as a normal first run, so an empty file is created and load
            // reports success.
            return true;
        }
        catch (Exception ex)
        {
            // Other failures, such as a decryption or I/O error, are only logged; control then
            // falls through to tryRecover.
            Log.v("LoadDataException", ex.getMessage());
        }
        finally
        {
            if (cis != null)
            {
                try
                {
                    cis.close();
                }
                catch (IOException ioe)
                {
                    Log.v("CloseLoadDataException", ioe.getMessage());
                }
            }
        }

        f = tryRecover();

        if (!f)
        {
            // Android toasts must be shown from the UI thread, so the message is posted there
            // rather than shown directly.
            Engine.getActivity().runOnUiThread(new InvalidSaveToast(this));

            resetToDefault(name);
        }

        return f;
    }
    
    /**
     * Returns the 16-byte MD5 digest of value in the platform default charset, or null if the
     * digest cannot be computed.
     */
    public static byte[] md5(String value)
    {
        byte[] r = null;
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(value.getBytes());
            r = md.digest();
        }
        catch (Exception ex)
        {
            Log.v("SaveHashException", ex.getMessage());
        }
        return r;
    }
}
