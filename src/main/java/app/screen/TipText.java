/*
 * Holds a fixed set of 25 gameplay and event tips, filled once in the constructor, and returns one
 * of them by index. The tips use \n for line breaks, so a caller's renderer receives text that is
 * already split into lines.
 */
package app.screen;

public final class TipText {
	private String[] tip;
	
	public TipText(){
		// The array size sets the valid index range of 0–24. Adding a tip needs a larger array and
		// a new assignment; getTip returns null for any slot left unassigned.
		this.tip = new String[25];


        tip[0] = ("Watch out for the birds in the sky,\nYou can try tap on screen to jump to avoid them.");
        tip[1] = "You can use items when you are on his/her back.\nBut when you fall down or hit a bird you will\nnot be able to use them.";
        tip[2] = "Be sure to use items you get in the sky to make\nhim/her fly higher and further.";
        tip[3] = ("Try get Max velocity when first hit! Critical\nhit have 200% velocity than a normal good hit.");
        tip[4] = ("Try get a 45 degree when re-strike happens.\nThis will give you another critical hit.");
        
        tip[5] = ("Missle item will blast him/her fly higher by \nincreasing upward velocity.");
        tip[6] = ("Thunder item can change the flying direction to\nforward from any other direction and hold this \ndirection for a moment.");
        tip[7] = ("Plane item will increase the velocity\non current direction.");
        tip[8] = ("Thunder item don't have a \"Great\". So its \"Good\"\nhas 120% flying speed with forward direction.");
        tip[9] = ("Missle should be used when he/she is flying upward.\nUsing missle when he/she is flying downward may\ndecrease the overall speed cause it will slowdown\nthe fall.");
        
        tip[10] = ("It is best to use thunder to make he/she flying\nthrough a line of coins. This will get you more\ncoins and items.");
        tip[11] = ("Fall on ground will slow him/her down.\nAvoid this by using items. Also, you can use Plane item\nto increase the speed just before he/she hit the ground.");
        tip[12] = ("10 coins equals 1 gold.");
        tip[13] = "Missle item and Thunder item will not effect immediately.\nPlane item also have delay but it's very small.";
        tip[14] = "You can buy items from the shop to have them\npre-stocked in your items list next round.";
        tip[15] = "You can buy weapons from the shop. Weapons have\nadditional effects that may affect your game.\nBe sure to check them out.";
        tip[16] = ("Weapons and items in the shop will show randomly\neach round you play. Some of them are rare and \nhave great additional effects.");
        // Several tips are repeated (slots 17/18, 19/20/24 and 21/22). A caller picking indices
        // uniformly therefore shows these more often; for example, the gift tip comes up 3 times
        // in 25, which is 12%.
        tip[17] = ("Chinese Spring Festival gifts added!");
        tip[18] = ("Chinese Spring Festival gifts added!");
        tip[19] = ("You can send gift to your friend!");
        tip[20] = ("You can send gift to your friend!");
        tip[21] = "You can get bells in Christmas stage, 3000 meters \nfor small, 5000 meters for middle, 8000 meters for big!";
        tip[22] = "You can get bells in Christmas stage, 3000 meters \nfor small, 5000 meters for middle, 8000 meters for big!";
        tip[23] = "Bell can show \"Happy New Year!\" at the end.\n";
        tip[24] = ("You can send gift to your friend!");

	}

		public final String getTip(int index)
	{
		// An index outside 0–24 throws ArrayIndexOutOfBoundsException; otherwise the stored string
		// itself is returned.
		return this.tip[index];
	}
}
