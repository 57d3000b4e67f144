//##						Example
/** Shows the enemies at work, as the game uses them.*/
public class Example{

	//##############################################################################
	/**Runs some frames of a small level with a bot of each kind, a drone and a key configuration.*/
	public static void main(String[] args){
		// A 10 by 10 level with a wall down column 5, from row 2 to row 7.
		GameScreen.level = new byte[10][10];
		for (int row=2; row<8; row++){
			GameScreen.level[row][5] = 1;
		}
		Point target = new Point(6 << 8, 5 << 8);
		// Tiles of the bots, by kind: kind 2 waits left of the wall, and moves at half speed.
		byte[] tileX = {7, 8, 4, 7};
		byte[] tileY = {3, 5, 4, 7};
		Bot[] bots = new Bot[4];
		for (int kind=0; kind<4; kind++){
			// Red 50 halves the red of the kind-3 robot.
			bots[kind] = new Bot("robot", tileX[kind], tileY[kind], null, null, null, null, 1, 1000, 
					kind == 2 ? 15 : 30, kind, 0, kind == 3 ? 50 : 100, 100, 100);
		}
		System.out.println("kind 3 pixel, red halved: " + Integer.toHexString(bots[3].sprite.getPixels()[0][0] & 0xFFFF));
		for (int frame=0; frame<50; frame++){
			for (int kind=0; kind<4; kind++){
				Bot bot = bots[kind];
				// A bot within attack range stands on the target, its home base here.
				boolean attack = bot.update(target, target);
				bot.move();
				if (frame % 10 == 0 || attack){
					System.out.println("frame " + frame + " kind " + kind + " state " + bot.state + " at " 
							+ bot.sprite.posX + "," + bot.sprite.posY + " angle " + bot.sprite.angle + (attack ? " attacks" : ""));
				}
			}// for kind
			Projectile shot = bots[2].pathfinder;
			if (shot.sprite.active){
				System.out.println("frame " + frame + " kind 2 hidden: " + bots[2].isBlocked(target) + ", pathfinder launched at " 
						+ shot.sprite.posX + "," + shot.sprite.posY + " angle " + shot.sprite.angle);
				shot.sprite.active = false;
			}
		}// for frame

		Bot bot = bots[1];
		bot.tick(600);
		System.out.println("tick 600: timer " + bot.timer + " sprite state " + bot.sprite.state + " dead " + bot.dead);
		bot.tick(600);
		System.out.println("tick 600: timer " + bot.timer + " sprite state " + bot.sprite.state + " dead " + bot.dead);
		bot.restart();
		System.out.println("restart: timer " + bot.timer + " state " + bot.state + " dead " + bot.dead);
		Bot copy = bots[2].copy();
		System.out.println("copy of kind " + copy.kind + " at " + copy.sprite.posX + "," + copy.sprite.posY 
				+ ", own pathfinder: " + (copy.pathfinder != bots[2].pathfinder));

		Drone drone = new Drone("drone", 3, null, null, null);
		Drone tinted = drone.tint(1, 0, 2);
		System.out.println("drone pixel " + Integer.toHexString(drone.sprite.getPixels()[0][0] & 0xFFFF) 
				+ ", tinted copy " + Integer.toHexString(tinted.sprite.getPixels()[0][0] & 0xFFFF));

		System.out.println("keys: " + new KeyConfig(37, 39, 38, 40, 32, 66, 80, 0));
		try{
			new KeyConfig(37, 39, 38, 40, 32, 66, 80, 4);
		}catch (RuntimeException e){
			System.out.println("key number 4: " + e.getMessage());
		}
	}//main

}//class Example
