/*
 * Holds one player's profile in memory and moves it to and from a SaveChecksum store that the
 * constructor loads from game_data.bin. Slots 1 to 3 live in sections user1 to user3. A system
 * section holds the last played slot and a checksum. loadPlayer fills the fields from a slot,
 * saveGame writes them back to the slot in saveSlot, and saveSlot(int) overwrites a slot with
 * defaults. Several getters clamp the value they return while the field keeps the raw value. The
 * two name getters instead shorten the field itself.
 */
package app.game;

import achievement.AchievementManager;
import app.game2.GameManager;
import game.hummingbird.graphics.Geometry;

// save file and helpers
public final class PlayerSave
{

    /**
     * Sets defaults and then loads the file into saveStore. The field initializer has already run
     * by then, so saveStore is not null here. lastBeatCharId is not set and stays 0. The loaded
     * data reaches the fields only when loadPlayer is called.
     */
    public PlayerSave()
    {
        saveSlot = 0;
        level = 0;
        exp = 0;
        power = 0;
        skill = 0;
        luck = 0;
        charId = 0;
        equipment = 0;

        gold = 0;
        unlockLevel = 0;
        hitTimes = 0;
        playTimeSecond = 0;
        maxBeat = 0;
        userName = new String("DefaultUserNameMaxLength");
        lastBeatUser = new String("DefaultFriendNameMaxLength");
        friendPhone = new String("DefaultFriendPhoneNumber");
        strikeHelp = -1;
        restrikeHelp = -1;
        itemHelp = -1;
        shopHelp = -1;
        lastNumbers = new int[20];
        for(int i = 0; i < 20; i++)
            lastNumbers[i] = 0;
        
        saveStore.load( "game_data.bin" );
    }
    
    
    
    /**
     * Back to constructor defaults, including saveSlot 0, which makes saveGame return without
     * writing. It refills the existing lastNumbers array instead of making a new one, and it
     * leaves lastBeatCharId unchanged.
     */
    private void reset()
    {
        saveSlot = 0;
        level = 0;
        exp = 0;
        
        power = 0;
        skill = 0;
        luck = 0;
        charId = 0;
        equipment = 0;
        gold = 0;

        unlockLevel = 0;
        hitTimes = 0;
        playTimeSecond = 0;
        maxBeat = 0;
        userName = "DefaultUserNameMaxLength";
        lastBeatUser = "DefaultFriendNameMaxLength";
        friendPhone = "DefaultFriendPhoneNumber";
        strikeHelp = -1;
        restrikeHelp = -1;
        itemHelp = -1;
        shopHelp = -1;
        for(int j = 0; j < 20; j++)
            lastNumbers[j] = 0;
    }
    
    
    
    public final void setFriendPhone(String phone)
    {
        // Keeps only the characters with codes 48 to 57, the digits '0' to '9'. For example "+1
        // (23) 4-5" is stored as "12345". A null argument throws from toCharArray.
        char[] c = phone.toCharArray();
        String s = new String();
        for(int i = 0; i < c.length; i++)
        {
            if(c[i] <= 47 || c[i] >= 58)
                continue;
            s += c[i];
        }
    
        friendPhone = s;
    }

    public final void setShopHelp(int v)
    {
        // Stores only 1 or -1: any positive value becomes 1, and zero or negatives become -1.
        if(v > 0)
            shopHelp = 1;
        else
            shopHelp = -1;
    }
    
    public final void setRestrikeHelp(int restrikeHelp)
    {
        // Stored as given, unlike the strike and shop flags, which are reduced to 1 or -1.
        this.restrikeHelp = restrikeHelp;
    }
    
    public final void setStrikeHelp(int strikeHelp)
    {
        if(strikeHelp > 0)
            this.strikeHelp = 1;
        else
            this.strikeHelp = -1;
    }
    
    public final void setMaxBeat(int maxBeat)
    {
        this.maxBeat = maxBeat;
    }
    
    public final void setLuck(int luck)
    {
        this.luck = luck;
    }
    
    public final void setSkill(int skill)
    {
        this.skill = skill;
    }
    
    public final void setPower(int power)
    {
        this.power = power;
    }

    public final void setPlayTime(long time)
    {
        playTimeSecond = time;
    }
    
    public final int getMaxBeat()
    {
        return maxBeat;
    }
    
    public final int getHitTimes()
    {
        return hitTimes;
    }
    
    public final long getPlayTime()
    {
        return playTimeSecond;
    }
    /**
     * unlockLevel is taken from AchievementManager.points, not from srcSave, which matches
     * loadPlayer. lastNumbers is copied entry by entry into this object's own array, so the two
     * saves do not share it.
     */
    public final void copyFrom( PlayerSave srcSave )
    {
        saveSlot = srcSave.saveSlot;
        userName = srcSave.userName;
        level = srcSave.level;
        exp = srcSave.exp;

        power = srcSave.power;
        skill = srcSave.skill;
        luck = srcSave.luck;
        charId = srcSave.charId;
        equipment = srcSave.equipment;

        gold = srcSave.gold;
        unlockLevel = AchievementManager.points;
        hitTimes = srcSave.hitTimes;
        playTimeSecond = srcSave.playTimeSecond;

        maxBeat = srcSave.maxBeat;
        lastBeatCharId = srcSave.lastBeatCharId;
        
        lastBeatUser = srcSave.lastBeatUser;
        friendPhone = srcSave.friendPhone;
        
        strikeHelp = srcSave.strikeHelp;
        restrikeHelp = srcSave.restrikeHelp;
        itemHelp = srcSave.itemHelp;
        shopHelp = srcSave.shopHelp;

        for( int i = 0; i < 20; i ++ )
        {
            lastNumbers[i] = srcSave.lastNumbers[i];
        }
    }

    public final int getLastBeatCharId()
    {
        return lastBeatCharId;
    }
    


    /**
     * Sets starting stats for a new profile in memory only. saveSlot and the store are left alone,
     * so nothing reaches the file until saveGame runs with a valid slot.
     */
    public final void startNewUser(String usr)
    {
        userName = usr;
        level = 1;
        exp = 0;
        
        power = 5;
        skill = 1;
        luck = 0;
        charId = 1;
        equipment = 0;
        gold = 0;
        unlockLevel = 0;
        hitTimes = 0;
        playTimeSecond = 0;
        maxBeat = 0;
        lastBeatCharId = 1;
        lastBeatUser = "Bill";
        friendPhone = "";
        strikeHelp = -1;
        restrikeHelp = -1;
        itemHelp = -1;
        shopHelp = -1;

        // default weapon
        for( int i = 0; i < 20; i ++ )
        {
            lastNumbers[i] = 0;
        }
        // The first entry is set to 65535 and all the others stay 0.
        lastNumbers[0] = 65535;
    }
    
   
    
    public final int loadLastSlot()
    {
        // May read -1, which saveSlot(int) stores once every slot has been cleared. saveGame then
        // skips writing until a slot from 1 to 3 is set.
        saveSlot = saveStore.getInt( "system", "LastPlaySaveID" );
        return saveSlot;
    }

    public final void loadPlayer(int slot)
    {
        // load game, check level info
        if( saveStore.getInt( "user"+slot+"", "level" ) > 0 )
        {
            userName = saveStore.getString( "user"+slot+"", "usrName" );
            
            level = saveStore.getInt( "user"+slot+"", "level" );
            exp = saveStore.getIntOrZero( "user"+slot+"", "myExp" );
            power = saveStore.getIntOrZero( "user"+slot+"", "power" );
            skill = saveStore.getIntOrZero( "user"+slot+"", "skill" );
            luck = saveStore.getIntOrZero( "user"+slot+"", "luck" );
            charId = saveStore.getIntOrZero( "user"+slot+"", "charID" );
            equipment = saveStore.getIntOrZero( "user"+slot+"", "curEquipe" );

            gold = saveStore.getIntOrZero( "user"+slot+"", "gold" );
            // Comes from the achievement points, not from the slot data, and saveGame never writes
            // it back.
            unlockLevel = AchievementManager.points;
            hitTimes = saveStore.getIntOrZero( "user"+slot+"", "hitTimes" );
            playTimeSecond = saveStore.getLong( "user"+slot+"", "playTimeSecond" );
            maxBeat = saveStore.getIntOrZero( "user"+slot+"", "maxBeat" );
            lastBeatCharId = saveStore.getIntOrZero( "user"+slot+"", "lastBeatCharID" );
        
            lastBeatUser = saveStore.getString( "user"+slot+"", "lastBeatUsr" );
            friendPhone = saveStore.getString( "user"+slot+"", "friendNumber" );
            
            strikeHelp = saveStore.getIntOrZero( "user"+slot+"", "strick_help" );
            restrikeHelp = saveStore.getIntOrZero( "user"+slot+"", "restrick_help" );

            itemHelp = saveStore.getIntOrZero( "user"+slot+"", "item_help" );
            shopHelp = saveStore.getIntOrZero( "user"+slot+"", "shop_help" );

            for( int i = 0; i < 20; i ++ )
            {
                lastNumbers[i] = saveStore.getIntOrZero( "user"+slot+"", "lastNumber_wep"+i );
            }
        }
        else
            reset();
    }

    public final void saveGame()
    {
        
        // Only slots 1 to 3 are written. Slot 0, which reset and the constructor set, and -1 both
        // skip the whole save, including the file write.
        if( saveSlot <= 0 || saveSlot >= 4 )
            return;

        saveStore.setInt("system", "LastPlaySaveID", saveSlot);

        saveStore.setString( "user"+saveSlot+"", "usrName", userName);
        
        saveStore.setInt("user"+saveSlot+"", "level", level);
        saveStore.setInt("user"+saveSlot+"", "myExp", exp);

        // The raw fields are written, not the clamped getter values. A power of 20 is stored as 20
        // even though getPower returns 16.
        saveStore.setInt("user"+saveSlot+"", "power", power);
        saveStore.setInt("user"+saveSlot+"", "skill", skill);
        saveStore.setInt("user"+saveSlot+"", "luck", luck);
        saveStore.setInt("user"+saveSlot+"", "charID", charId);
        saveStore.setInt("user"+saveSlot+"", "curEquipe", equipment);
        
        saveStore.setInt("user"+saveSlot+"", "gold", gold);
        saveStore.setInt("user"+saveSlot+"", "hitTimes", hitTimes);
        saveStore.setLong("user"+saveSlot+"", "playTimeSecond", playTimeSecond);
        saveStore.setInt("user"+saveSlot+"", "maxBeat", maxBeat);
        saveStore.setInt("user"+saveSlot+"", "lastBeatCharID", lastBeatCharId);
        
        saveStore.setString("user"+saveSlot+"", "lastBeatUsr", lastBeatUser );
        saveStore.setString("user"+saveSlot+"", "friendNumber", friendPhone );
        
        saveStore.setInt("user"+saveSlot+"", "strick_help", strikeHelp );
        saveStore.setInt("user"+saveSlot+"", "restrick_help", restrikeHelp );

        saveStore.setInt("user"+saveSlot+"", "item_help", itemHelp );
        saveStore.setInt("user"+saveSlot+"", "shop_help", shopHelp );
        
        for( int i = 0; i < 20; i ++ )
        {
            saveStore.setInt( "user"+saveSlot+"", "lastNumber_wep"+i, lastNumbers[i]);
        }
        
        // Achievement totals go to the KapowAchieve section of the store reached through
        // GameManager.getProgress(), not through this object's saveStore reference.
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MAXCITYDIS", AchievementManager.cityDistance);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MAXFORESTDIS", AchievementManager.forestDistance);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MAXBEACHDIS", AchievementManager.beachDistance);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MAXBEATIMES", AchievementManager.beatTimes);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MISSLEUSED", AchievementManager.missileUsed);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "RBIRDHIT", AchievementManager.redBirdHit);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "THUNDERUSED", AchievementManager.thunderUsed);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "FREEZEDTIMES", AchievementManager.freezeTimes);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "EXPLODEDTIMES", AchievementManager.explodedTimes);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MMSENDTIMES", AchievementManager.messagesSent);
        GameManager.getProgress().saveStore.setInt("KapowAchieve", "MAXGOLD", AchievementManager.gold);

        // The checksum input is built after the slot writes, so it covers the new gold. It joins
        // the name and gold of slots 1 to 3 with single spaces, for example "A 50 B 0 C 7", and
        // stores the MD5 hex of that text under system/checksum.
        String v = "" + saveStore.getString("user1", "usrName") + (" ") + saveStore.getIntOrZero("user1", "gold") + (" ") + saveStore.getString("user2", "usrName") 
        + (" ") + saveStore.getIntOrZero("user2", "gold") + (" ") + saveStore.getString("user3", "usrName") + (" ") + saveStore.getIntOrZero("user3", "gold");
        saveStore.setString("system", "checksum", SaveChecksum.md5Hex(v) );
        // Save
        saveStore.save("game_data.bin");
     }

    public final void saveSlot(int slot)
    {
        // reset runs first, so the slot is overwritten with default values, level 0 among them.
        // loadPlayer then treats that slot as empty. Because reset also sets saveSlot to 0,
        // saveGame does nothing afterwards until a slot is set again. An out-of-range slot still
        // gets the reset but writes nothing.
        reset();
        
        if( slot <= 0 || slot >= 4 )
            return;
        saveStore.setString( "user"+slot+"", "usrName", userName);
        
        saveStore.setInt("user"+slot+"", "level", level);
        saveStore.setInt("user"+slot+"", "myExp", exp);
        
        saveStore.setInt("user"+slot+"", "power", power);
        saveStore.setInt("user"+slot+"", "skill", skill);
        saveStore.setInt("user"+slot+"", "luck", luck);
        saveStore.setInt("user"+slot+"", "charID", charId);
        saveStore.setInt("user"+slot+"", "curEquipe", equipment);
        
        saveStore.setInt("user"+slot+"", "gold", gold);
        saveStore.setInt("user"+slot+"", "hitTimes", hitTimes);
        saveStore.setLong("user"+slot+"", "playTimeSecond", playTimeSecond);
        saveStore.setInt("user"+slot+"", "maxBeat", maxBeat);
        // lastBeatCharId is not cleared by reset, so its current value is written here.
        saveStore.setInt("user"+slot+"", "lastBeatCharID", lastBeatCharId);
        
        saveStore.setString("user"+slot+"", "lastBeatUsr", lastBeatUser);
        saveStore.setString("user"+slot+"", "friendNumber", friendPhone);
                
        saveStore.setInt("user"+slot+"", "strick_help", strikeHelp);
        saveStore.setInt("user"+slot+"", "restrick_help", restrikeHelp);

        saveStore.setInt("user"+slot+"", "item_help", itemHelp);
        saveStore.setInt("user"+slot+"", "shop_help", shopHelp);
        
        for( int i = 0; i < 20; i ++ )
        {
            saveStore.setInt( "user"+slot+"", "lastNumber_wep"+i, lastNumbers[i]);
        }
        
        // When no slot is left with a level above 0, the last played slot becomes -1, which
        // loadLastSlot will then return.
        if(saveStore.getIntOrZero("user1", "level") <= 0 && saveStore.getIntOrZero("user2", "level") <= 0 && saveStore.getIntOrZero("user3", "level") <= 0)
            saveStore.setInt("system", "LastPlaySaveID", -1);
        
        String v = "" + saveStore.getString("user1", "usrName") + (" ") + saveStore.getIntOrZero("user1", "gold") + (" ") + saveStore.getString("user2", "usrName") 
        + (" ") + saveStore.getIntOrZero("user2", "gold") + (" ") + saveStore.getString("user3", "usrName") + (" ") + saveStore.getIntOrZero("user3", "gold");
        saveStore.setString("system", "checksum", SaveChecksum.md5Hex(v) );
        
        // Save
        saveStore.save( "game_data.bin" );
    }

    public final void setLastBeatCharId(int id)
    {
        lastBeatCharId = id;
    }

    public final int getCharId()
    {
        return charId;
    }

    public final void setLastBeatUser(String usrName)
    {
        lastBeatUser = usrName;
    }
    
    public final String getLastBeatUser()
    {
        // Shortens the stored name itself. A name that fails Geometry.isLatin1 and is longer than
        // 9 characters is cut to 8; any other name longer than 18 is cut to 17. For example, a 20
        // character Latin-1 name keeps its first 17 characters, while a 9 character name that
        // fails the check is left alone.
        if(!Geometry.isLatin1(lastBeatUser))
        {
            if(lastBeatUser.length() > 9)
                lastBeatUser = lastBeatUser.subSequence(0, 8).toString();
        }
        else
        {
            if(lastBeatUser.length() > 18)
                lastBeatUser = lastBeatUser.subSequence(0, 17).toString();
        }
        
        return lastBeatUser;
    }

    public final int getRestrikeHelp()
    {
        return restrikeHelp;
    }

    public final int getStrikeHelp()
    {
        // Reports 1 for any positive stored value and -1 for everything else, including 0 read
        // from a slot by getIntOrZero.
        if(strikeHelp > 0)
            return 1;
        else
            return -1;
    }

    public final int getShopHelp()
    {
        if(shopHelp > 0)
            return 1;
        else
            return -1;
    }

    /**
     * Returns the internal array, so writes through it change what saveGame and saveSlot store.
     */
    public final int getLastNumbers()[]
    {
        return lastNumbers;
    }

    public final int getPower()
    {
        // Caps the returned value at 16. getLuck and getSkill apply the same cap.
        if(power <= 16)
            return power;
        else
            return 16;
    }

    public final int getLuck()
    {
        if(luck <= 16)
            return luck;
        else
            return 16;
    }

    public final int getSkill()
    {
        if(skill <= 16)
            return skill;
        else
            return 16;
    }

    public final int getEquipment()
    {
        return equipment;
    }

    public final int getGold()
    {
        // Caps the returned value at 999999, so a field of 1200000 reads as 999999. saveGame still
        // stores 1200000, and the checksum uses that stored value.
        if(gold <= 999999)
            return gold;
        else
            return 999999;
    }

    public final void setGold(int gold)
    {
        this.gold = gold;
    }

    public final int getUnlockLevel()
    {
        return unlockLevel;
    }

    public final void setUnlockLevel(int unlockLevel)
    {
        this.unlockLevel = unlockLevel;
    }

    public final int getExp()
    {
        return exp;
    }

    public final void setExp(int exp)
    {
        this.exp = exp;
    }

    public final int getLevel()
    {
        // Caps the returned value at 20. WorldScene builds its level label from this capped value.
        if(level <= 20)
            return level;
        else
            return 20;
    }

    public final void setLevel(int level)
    {
        this.level = level;
    }

    public final void setSaveSlot(int saveSlot)
    {
        this.saveSlot = saveSlot;
    }

    public final String getUserName()
    {
        // Same shortening as getLastBeatUser: more than 9 characters when Geometry.isLatin1 is
        // false, more than 18 otherwise. The shortened name replaces the field and is what
        // saveGame writes next.
        if(!Geometry.isLatin1(userName))
        {
            if(userName.length() > 9)
                userName = userName.subSequence(0, 8).toString();
        }
        else
        {
            if(userName.length() > 18)
                userName = userName.subSequence(0, 17).toString();
        }
        
        return userName;
    }

    public final void setEquipment(int equipment)
    {
        this.equipment = equipment;
    }

    public final void setItemHelp(int itemHelp)
    {
        // Positive values become 1, but zero and negatives are stored unchanged, so getItemHelp
        // can return 0 or other negatives, unlike the strike and shop flags.
        if(itemHelp > 0)
            this.itemHelp = 1;
        else
            this.itemHelp = itemHelp;
    }

    public final int getItemHelp()
    {
        return itemHelp;
    }

    public final void setCharId(int charId)
    {
        this.charId = charId;
    }

    public final String getFriendPhone()
    {
        return friendPhone;
    }

    public final SaveChecksum getSaveStore()
    {
        return saveStore;
    }

    /**
     * Initialized before the constructor body runs, which is why the constructor can call load on
     * it.
     */
    private SaveChecksum saveStore = new SaveChecksum();

    private int saveSlot;
    private int level;
    private int exp;
    private int power;
    private int skill;
    private int luck;
    private int gold;
    /**
     * Package-private, so other classes in app.game can change it directly without going through a
     * setter.
     */
    int charId;
    int equipment;
    private int unlockLevel;
    int hitTimes;
    private long playTimeSecond;
    private int maxBeat;
    private String userName;
    private String lastBeatUser;
    private String friendPhone;
    private int strikeHelp;
    private int restrikeHelp;
    int itemHelp;
    private int shopHelp;

    int[] lastNumbers;
    int lastBeatCharId;

}
