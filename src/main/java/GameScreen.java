//##						GameScreen
/** The level and the tables that the enemies read.*/
public class GameScreen{
	/**One full turn in 1024 steps: sin(2*pi*i/1024) times 65536, rounded.*/
	static final int[] sinTable = new int[1024];
	/**The level, [row][column] of tiles: 0 is free, any other value a wall. Set by whoever builds it.*/
	static byte[][] level;

	static{
		for (int i=0; i<1024; i++){
			sinTable[i] = (int) Math.round(Math.sin(2*Math.PI*i/1024)*65536);
		}//for
	}

	//##############################################################################
	/**True when no wall tile lies on the straight line between two tiles, both ends included.*/
	public static boolean lineOfSight(int x1, int y1, int x2, int y2){
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int stepX = x1 < x2 ? 1 : -1;
		int stepY = y1 < y2 ? 1 : -1;
		int err = dx + dy;
		while (true){
			if (level[y1][x1] != 0){
				return false;
			}
			if (x1 == x2 && y1 == y2){
				return true;
			}
			int e2 = 2*err;
			if (e2 >= dy){
				err += dy;
				x1 += stepX;
			}
			if (e2 <= dx){
				err += dx;
				y1 += stepY;
			}
		}//while
	}//lineOfSight

}//class GameScreen
