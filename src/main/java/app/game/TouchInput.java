/*
 * Plain static fields with no methods and no reset here, so values persist across rounds until
 * written. ResultScreen.showGift zeroes the bonus fields after handing a gift over, and zeroes
 * state and maxStreak after showing a bell, so each gift appears once.
 */
package app.game;

/**
 * The round's state carried between the shop and the flight (not input): what the bought items
 * give the next round, the gift bonus and the bells. ItemDetailPanel sets the item flags:
 * count = luck added by a clover, level = strikes added by a gum, mode = the item the round starts
 * with (previousMode the one bought before it), skillTwoEnabled = one-shot shield against any bird,
 * skillSeven/Eight/NineEnabled = the red, blue and black bird shields; bonusId/bonusValue/bonusGrade
 * = the gift sent. state and maxStreak are set when a Christmas bell is caught.
 */
public final class TouchInput {

	public static int count;
	public static int level;
	public static int mode;
	public static int previousMode;

	public static boolean skillTwoEnabled;
	public static boolean skillSevenEnabled;
	public static boolean skillEightEnabled;
	public static boolean skillNineEnabled;

	public static int bonusId;
	public static int bonusValue;
	public static int bonusGrade;

	public static int state;
	public static int maxStreak;
}
