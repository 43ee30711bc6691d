/*
 * Turns the flyer's position into grid cells and, during flight, fills each newly reached cell one
 * column ahead with a random layout, then runs the pooled objects every frame. fillCell records
 * the cell in cellPool and calls place once per layout entry; place takes an object from the
 * matching pool up to a cap; stepPools updates live objects and removes hidden ones. Pools and
 * layouts are static in Pools, so every spawner shares them.
 */
package app.entity;

import app.game2.GameContext;
import game.hummingbird.core.Engine;

/**
 * Fills the 460-unit grid cells ahead of the player with the layouts in Pools.grid: coins, big
 * coins, item bubbles and birds, taken from the pools. Each frame it also steps the live pool
 * objects and gives back the finished ones.
 */
public final class PatternSpawner {

	public int originX;
	public float originY;
	/**
	 * Highest column filled through and the last row seen; with both starting at 0, crossing into
	 * column 1 fills column 2 first.
	 */
	public int spawnedColumn, spawnedRow;

	/** Cell size in units. */
	private final float cellSize = 460f;

	public PatternSpawner() {
		// The pools and layouts are built once and reused by every round.
		if (Pools.cellPool == null) {
			Pools.initPools();
			// Each entry is {kind, mode, x, y} within a cell: kind 1 coin, 2 big coin, 3 item
			// bubble, 4 bird; mode 0 picks a random bubble or bird of 1 to 3. y counts upwards
			// from the cell's lower edge. Layouts 6 and 7 leave the cell empty.
			Pools.grid = new int[][][] {
				{ {1, 0, 60, 200}, {1, 0, 120, 240}, {1, 0, 180, 260}, {1, 0, 240, 240}, {1, 0, 300, 200} },
				{ {1, 0, 80, 300}, {1, 0, 140, 300}, {1, 0, 200, 300}, {1, 0, 260, 300}, {2, 0, 340, 300} },
				{ {3, 0, 230, 260}, {1, 0, 170, 260}, {1, 0, 290, 260}, {1, 0, 230, 200}, {1, 0, 230, 320} },
				{ {4, 0, 300, 220}, {1, 0, 100, 160}, {1, 0, 160, 180}, {1, 0, 220, 200} },
				{ {2, 0, 230, 260}, {1, 0, 170, 200}, {1, 0, 290, 200}, {1, 0, 170, 320}, {1, 0, 290, 320} },
				{ {4, 0, 150, 180}, {4, 0, 330, 340}, {3, 0, 240, 260} },
				{},
				{}
			};
			Pools.enemyCount = 0;
			Pools.itemCount = 0;
		}
		originX = 0;
		originY = 0f;
		spawnedColumn = 0;
		spawnedRow = 0;
	}

	public final void update() {
		// Only the flight and re-strike states fill new cells; live objects keep running after.
		if (GameContext.state == 104 || GameContext.state == 105) {
			// Casting truncates toward zero: with originX 0 and the flyer at x 1000, column is 2
			// (1000 / 460 ≈ 2.17); for rows, y −500 gives −1 but y −300 still gives 0.
			int column = (int) ((GameContext.flyer.getX() - originX) / cellSize);
			int row = (int) ((GameContext.flyer.getY() - originY) / cellSize);
			// The cell one column ahead is filled when the player enters a new column or row,
			// so objects appear beyond the right edge of the view.
			if (column > spawnedColumn || row != spawnedRow) {
				if (column > spawnedColumn) {
					// Every skipped column is filled so a fast jump leaves no gaps: going from
					// spawnedColumn 0 to column 2 fills columns 2 and 3.
					for (int c = spawnedColumn + 1; c <= column; c++) {
						fillCell(c + 1, row);
					}
				} else {
					fillCell(column + 1, row);
				}
				spawnedColumn = column > spawnedColumn ? column : spawnedColumn;
				spawnedRow = row;
			}
		}
		stepPools();
	}

	/**
	 * A cell filled before (kept in cellPool) is left alone.
	 */
	private void fillCell(int column, int row) {
		// fillCell can be asked again for a cell already done, for instance after a row change
		// back, so the stored cells are checked first.
		if (!Pools.cellPool.isAtStart()) {
			for (Pools.cellPool.rewind(); Pools.cellPool.getCurrent() != null; Pools.cellPool.moveNext()) {
				Target cell = (Target) Pools.cellPool.currentValue();
				if ((int) cell.x == column && (int) cell.y == row) {
					return;
				}
			}
		}
		// The 16 cells kept are all behind the player by now, so they are forgotten together.
		if (Pools.cellPool.getVisitedCount() >= 16) {
			Pools.cellPool.reset();
		}
		Target cell = (Target) Pools.cellPool.advance();
		cell.x = column;
		cell.y = row;
		// The layout index is stored in slotA; an empty layout still marks the cell as filled.
		cell.slotA = Engine.randomInt(0, Pools.grid.length - 1);
		cell.active = false;

		float left = originX + column * cellSize;
		// Rows count upwards as negative numbers, so the lower edge of row r is at r × 460,
		// and nothing is placed below the ground.
		float bottom = originY + row * cellSize;
		if (bottom > 0f) {
			bottom = 0f;
		}
		int[][] layout = Pools.grid[cell.slotA];
		for (int i = 0; i < layout.length; i++) {
			// Every listed entry has mode 0, so each bubble or bird gets a random mode; coins
			// ignore it.
			int mode = layout[i][1] != 0 ? layout[i][1] : Engine.randomInt(1, 3);
			// Layout y counts up from the lower edge while world y grows downwards, so it is
			// subtracted: an entry at y 200 in a cell with bottom −460 lands at −660.
			place(layout[i][0], mode, left + layout[i][2], bottom - layout[i][3]);
		}
	}

	private void place(int kind, int mode, float x, float y) {
		// Each kind stops spawning at its cap (80 small coins, 10 big coins, 50 bubbles, 10
		// birds); entries over the cap are skipped silently.
		if (kind == 1 && Pools.smallCoinPool.getVisitedCount() < 80) {
			ChasingBird coin = (ChasingBird) Pools.smallCoinPool.advance();
			coin.respawn();
			coin.setPosition(x, y);
		} else if (kind == 2 && Pools.bigCoinPool.getVisitedCount() < 10) {
			CoinPickup bigCoin = (CoinPickup) Pools.bigCoinPool.advance();
			bigCoin.respawn();
			bigCoin.setPosition(x, y);
		} else if (kind == 3 && Pools.bubblePool.getVisitedCount() < 50) {
			MenuModeController bubble = (MenuModeController) Pools.bubblePool.advance();
			bubble.setMode(mode);
			bubble.current.setPosition(x, y);
			bubble.active = false;
			Pools.itemCount++;
		} else if (kind == 4 && Pools.flyPool.getVisitedCount() < 10) {
			BattleModeController bird = (BattleModeController) Pools.flyPool.advance();
			bird.setMode(mode);
			bird.current.setPosition(x, y);
			bird.active = false;
			Pools.enemyCount++;
		}
	}

	/**
	 * Runs each live object's logic, and returns finished ones (hidden set) to their pool.
	 */
	private void stepPools() {
		if (!Pools.smallCoinPool.isAtStart()) {
			// The loop has no update step: moveNext is called only while getCurrent is not null,
			// which also covers the slot left after removeCurrent.
			for (Pools.smallCoinPool.rewind(); Pools.smallCoinPool.getCurrent() != null;) {
				ChasingBird coin = (ChasingBird) Pools.smallCoinPool.currentValue();
				if (coin.isHidden()) {
					Pools.smallCoinPool.removeCurrent();
				} else {
					coin.update();
				}
				if (Pools.smallCoinPool.getCurrent() != null) {
					Pools.smallCoinPool.moveNext();
				}
			}
		}
		if (!Pools.bigCoinPool.isAtStart()) {
			for (Pools.bigCoinPool.rewind(); Pools.bigCoinPool.getCurrent() != null;) {
				CoinPickup bigCoin = (CoinPickup) Pools.bigCoinPool.currentValue();
				if (bigCoin.isHidden()) {
					Pools.bigCoinPool.removeCurrent();
				} else {
					bigCoin.update();
				}
				if (Pools.bigCoinPool.getCurrent() != null) {
					Pools.bigCoinPool.moveNext();
				}
			}
		}
		if (!Pools.bubblePool.isAtStart()) {
			for (Pools.bubblePool.rewind(); Pools.bubblePool.getCurrent() != null;) {
				MenuModeController bubble = (MenuModeController) Pools.bubblePool.currentValue();
				if (bubble.current == null || bubble.current.isHidden()) {
					// active goes back to true as the object leaves the live list, the reverse of
					// the false that place sets.
					bubble.active = true;
					Pools.bubblePool.removeCurrent();
				} else {
					bubble.current.update();
				}
				if (Pools.bubblePool.getCurrent() != null) {
					Pools.bubblePool.moveNext();
				}
			}
		}
		if (!Pools.flyPool.isAtStart()) {
			for (Pools.flyPool.rewind(); Pools.flyPool.getCurrent() != null;) {
				BattleModeController bird = (BattleModeController) Pools.flyPool.currentValue();
				if (bird.current == null || bird.current.isHidden()) {
					bird.active = true;
					Pools.flyPool.removeCurrent();
				} else {
					bird.current.update();
				}
				if (Pools.flyPool.getCurrent() != null) {
					Pools.flyPool.moveNext();
				}
			}
		}
	}
}
