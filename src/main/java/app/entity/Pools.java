/*
 * Static holders for fixed-size object pools, which initPools builds as 16 Target, 80 ChasingBird,
 * 10 CoinPickup, 50 MenuModeController and 10 BattleModeController instances, each array wrapped
 * in a CircularList. The pool fields stay null until initPools runs, so it must come before any
 * pool is used.
 */
package app.entity;

import game.hummingbird.graphics.CircularList;

public final class Pools {

    public static int[][][] grid;
    public static int enemyCount;
    public static int itemCount;

    public static CircularList cellPool;
    public static CircularList smallCoinPool;
    public static CircularList bigCoinPool;
    public static CircularList bubblePool;
    public static CircularList flyPool;

    public static void initPools() {
        Target[] objList = new Target[16];
        for (int i = 0; i < 16; i++) objList[i] = new Target();
        cellPool = new CircularList(objList);

        // Each ChasingBird constructor reads ServiceRegistry textures, so those must be loaded
        // before initPools is called.
        ChasingBird[] objList2 = new ChasingBird[80];
        for (int i = 0; i < 80; i++) objList2[i] = new ChasingBird();
        smallCoinPool = new CircularList(objList2);
        
        CoinPickup[] objList3 = new CoinPickup[10];
        for (int i = 0; i < 10; i++) objList3[i] = new CoinPickup();
        bigCoinPool = new CircularList(objList3);

        MenuModeController[] objList4 = new MenuModeController[50];
        for (int i = 0; i < 50; i++) objList4[i] = new MenuModeController();
        bubblePool = new CircularList(objList4);

        BattleModeController[] objList5 = new BattleModeController[10];
        for (int i = 0; i < 10; i++) objList5[i] = new BattleModeController();
        flyPool = new CircularList(objList5);
    }
}
