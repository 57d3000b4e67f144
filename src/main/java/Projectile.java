//##						Projectile
/** A shot that heads towards its target, such as the pathfinder of a ranged bot.*/
public class Projectile{
	Sprite    sprite;
	int       maxTurn; // steps of the 1024-step circle that a launch may turn

	//##############################################################################
	/**Creates a projectile, not active until launched.*/
	public Projectile(String fileName, int xPos, int yPos, byte[][][] colors, 
			int[][] deltaX, int[][] deltaY, int speed, int maxTurn){
		sprite = new Sprite(fileName, xPos, yPos, null, colors, deltaX, deltaY, true);
		sprite.active = false;
		this.maxTurn = maxTurn;
	}//Projectile

	//##############################################################################
	/**Dummy constructor to be filled with data from the original.*/
	private Projectile(){
	}

	//##############################################################################
	/**Launches from a position, turning from angle towards the target by at most maxTurn.*/
	public void launch(Point from, int angle, Point to, int maxTurn){
		sprite.posX = from.posX;
		sprite.posY = from.posY;
		// y grows downwards, so north is the negative y.
		int heading = (int) Math.round(Math.atan2(from.posY - to.posY, to.posX - from.posX)*512/Math.PI);
		int turn = Math.floorMod(heading - angle + 512, 1024) - 512;
		turn = Math.max(-maxTurn, Math.min(maxTurn, turn));
		sprite.angle = Math.floorMod(angle + turn, 1024);
		sprite.active = true;
	}//launch

	//##############################################################################
	/**A new projectile with a copy of the sprite.*/
	public Projectile copy(){
		Projectile newProjectile = new Projectile();
		newProjectile.sprite = sprite.copy();
		newProjectile.maxTurn = maxTurn;
		return newProjectile;
	}//copy

}//class Projectile
