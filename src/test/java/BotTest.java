//##						BotTest
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test starts from the level that level() builds, so a test that replaces GameScreen.level
 * does not carry it into the next test.
 */
public class BotTest{

	//##############################################################################
	/**A 10 by 10 level with a wall down column 5.*/
	@BeforeEach
	void level(){
		// The level is a static shared by all bots and lineOfSight; the wall fills column 5 in
		// every row, so any line between tiles on opposite sides is blocked.
		GameScreen.level = new byte[10][10];
		for (int row=0; row<10; row++){
			GameScreen.level[row][5] = 1;
		}
	}//level

	//##############################################################################
	/**A bot of the placeholder robot at a tile.*/
	static Bot bot(int kind, int tileX, int tileY, int timer, int red){
		// Tiles are cast to byte to fit the constructor; timer and red are the values the tests
		// vary, with speed 30 and green and blue at 100 per cent.
		return new Bot("robot", (byte)tileX, (byte)tileY, null, null, null, null, 1, timer, 30, kind, 0, red, 100, 100);
	}//bot

	//##############################################################################
	/**Updates a bot count times, counting its pathfinder's launches.*/
	static int launches(Bot bot, Point target, int count){
		// The target doubles as home. Each counted launch is switched off again, so one launch is
		// counted once and a later count needs a new launch.
		int launched = 0;
		for (int i=0; i<count; i++){
			bot.update(target, target);
			if (bot.pathfinder.sprite.active){
				launched++;
				bot.pathfinder.sprite.active = false;
			}
		}
		return launched;
	}//launches

	//##############################################################################
	/**Updates a chaser count times from chase, counting its attacks.*/
	static int attacks(Bot bot, Point target, Point home, int count){
		int attacked = 0;
		for (int i=0; i<count; i++){
			// Chase is forced before every update, so each call starts from chase even when the
			// last one left the bot attacking.
			bot.state = Bot.STATE_CHASE;
			if (bot.update(target, home)){
				attacked++;
			}
		}
		return attacked;
	}//attacks

	//##############################################################################
	@Test
	void buildsEachKindTintedByPerCent(){
		for (int kind=0; kind<4; kind++){
			Bot bot = bot(kind, 2, 3, 1000, 100);
			assertEquals(kind, bot.kind);
			// 512 and 768 are tiles 2 and 3 shifted left by 8, at 256 units to a tile.
			assertEquals(512, bot.sprite.posX);
			assertEquals(768, bot.sprite.posY);
			assertEquals(kind == 2, bot.hasPathfinder);
		}
		// The placeholder robot is grey 0x808080: 8 in each channel.
		assertEquals((short)0xF888, bot(1, 2, 3, 1000, 100).sprite.getPixels()[0][0]);
		// At red 50 the red channel 8 becomes 8*50/100 = 4, while green and blue stay 8.
		assertEquals((short)0xF488, bot(1, 2, 3, 1000, 50).sprite.getPixels()[0][0]);
		Bot ranged = bot(2, 2, 3, 1000, 100);
		// The pathfinder starts inactive, as the Projectile constructor leaves it.
		assertFalse(ranged.pathfinder.sprite.active);
		assertEquals(750, ranged.pathfinder.maxTurn);
	}//buildsEachKindTintedByPerCent

	//##############################################################################
	@Test
	void drivesStandardBotIntoChaseAndTowardsTarget(){
		Bot bot = bot(1, 2, 2, 1000, 100);
		// From the bot at 512,512 the target lies 600 east and 100 south, about 608 units away.
		Point target = new Point(512 + 600, 512 + 100);
		Point home = new Point(0, 0);
		assertFalse(bot.update(target, home));
		assertEquals(Bot.STATE_CHASE, bot.state);
		int start = bot.sprite.distanceTo(target.posX, target.posY);
		for (int i=0; i<10; i++){
			bot.update(target, home);
			bot.move();
		}
		// The target lies east by south east: the straight table heads south east.
		assertEquals(896, bot.sprite.angle);
		// Ten updates and moves must close more than 40 of the 608 units.
		assertTrue(bot.sprite.distanceTo(target.posX, target.posY) < start - 40);
	}//drivesStandardBotIntoChaseAndTowardsTarget

	//##############################################################################
	@Test
	void turnsAndStepsByTheSineTable(){
		Bot bot = bot(1, 2, 2, 1000, 100);
		bot.setAngle(-256);
		// Angles wrap into 0 to 1023: -256 gives 768, and 1100 gives 1100-1024 = 76.
		assertEquals(768, bot.sprite.angle);
		bot.setAngle(1100);
		assertEquals(76, bot.sprite.angle);
		// Not firing: the bot stays put.
		bot.setAngle(256);
		bot.move();
		assertEquals(512, bot.sprite.posY);
		bot.restart();
		bot.move();
		// At angle 256 the sine is a full 65536 and the cosine rounds to 0, so y drops by 19 or 10
		// and x stays 512.
		assertTrue(bot.sprite.posY == 512 - 19 || bot.sprite.posY == 512 - 10);
		assertEquals(512, bot.sprite.posX);
		// Mirrored, the target east by south east gives north west, not south east.
		bot.faceTowards(new Point(512 + 600, 512 + 100), true);
		// 384 is 256 plus 128, halfway between north and west.
		assertEquals(384, bot.sprite.angle);
	}//turnsAndStepsByTheSineTable

	//##############################################################################
	@Test
	void chaserAttacksAfterItsCooldown(){
		Bot bot = bot(3, 2, 2, 1000, 100);
		Point home = new Point(bot.sprite.posX, bot.sprite.posY);
		Point target = new Point(home.posX + 50, home.posY);
		// The first three updates return false and the fourth attacks, leaving the bot in attack
		// without firing.
		assertFalse(bot.update(target, home));
		assertFalse(bot.update(target, home));
		assertFalse(bot.update(target, home));
		assertTrue(bot.update(target, home));
		assertEquals(Bot.STATE_ATTACK, bot.state);
		assertFalse(bot.firing);
	}//chaserAttacksAfterItsCooldown

	//##############################################################################
	@Test
	void timerRunsOutAndRestartBringsBotBack(){
		Bot bot = bot(1, 2, 2, 10, 100);
		// With timer 10, four ticks put the sprite in its hold state and six more, ten in all, in
		// its end state.
		bot.tick(4);
		assertEquals(bot.sprite.holdState, bot.sprite.state);
		assertFalse(bot.dead);
		bot.tick(6);
		assertEquals(bot.sprite.endState, bot.sprite.state);
		assertTrue(bot.dead);
		bot.restart();
		assertFalse(bot.dead);
		assertEquals(Bot.STATE_PATROL, bot.state);
		assertEquals(10, bot.timer);
		assertEquals(0, bot.sprite.state);
	}//timerRunsOutAndRestartBringsBotBack

	//##############################################################################
	@Test
	void rangedBotLaunchesAtHiddenTarget(){
		Bot bot = bot(2, 4, 4, 1000, 100);
		// 1200,1100 is tile 4,4 and the target at 1536 is tile 6 in the same row, so the wall at
		// column 5 hides it.
		bot.sprite.posX = 1200;
		bot.sprite.posY = 1100;
		Point target = new Point(1536, 1100);
		int updates = 0;
		while (!bot.pathfinder.sprite.active && updates < 40){
			bot.update(target, target);
			updates++;
		}
		// One update leaves idle, then shotCooldown counts 20 down to 0.
		assertEquals(22, updates);
		Sprite shot = bot.pathfinder.sprite;
		assertEquals(1200, shot.posX);
		assertEquals(1100, shot.posY);
		// East, turned south by the spread at most.
		int heading = Math.floorMod(shot.angle + 512, 1024) - 512;
		// Folding the angle into -512 to 511 turns 1010 into -14, so a slight turn south of east
		// passes and any turn north fails.
		assertTrue(heading <= 0 && heading > -30, "heading " + shot.angle);
	}//rangedBotLaunchesAtHiddenTarget

	//##############################################################################
	@Test
	void rangedBotHoldsFireInSightOrOutOfRange(){
		// The target at 1800, tile 7, stays hidden but far; after the level is cleared the target
		// at 1536,1024 is in sight; neither launches.
		Point far = new Point(1200 + 600, 1100);
		Bot bot = bot(2, 4, 4, 1000, 100);
		bot.sprite.posX = 1200;
		assertEquals(0, launches(bot, far, 40));
		GameScreen.level = new byte[10][10];
		bot = bot(2, 4, 4, 1000, 100);
		bot.sprite.posX = 1200;
		assertEquals(0, launches(bot, new Point(1536, 1024), 40));
	}//rangedBotHoldsFireInSightOrOutOfRange

	//##############################################################################
	@Test
	void copyActsAsItsOriginal(){
		Point target = new Point(1536, 1024);
		Bot ranged = bot(2, 4, 4, 1000, 100);
		ranged.sprite.posX = 1200;
		// The copy has its own sprite and pathfinder, launches as often as the original over 70
		// updates, and its launch leaves the original's inactive.
		Bot rangedCopy = ranged.copy();
		assertNotSame(ranged.sprite, rangedCopy.sprite);
		assertEquals(1200, rangedCopy.sprite.posX);
		assertEquals(3, launches(ranged, target, 70));
		assertEquals(3, launches(rangedCopy, target, 70));
		rangedCopy.pathfinder.launch(new Point(0, 0), 0, target, 750);
		assertFalse(ranged.pathfinder.sprite.active);

		Bot chaser = bot(3, 2, 2, 1000, 100);
		Bot chaserCopy = chaser.copy();
		Point home = new Point(chaser.sprite.posX, chaser.sprite.posY);
		Point near = new Point(home.posX + 50, home.posY);
		// Ten attacks in 30 forced chases, the same for the copy.
		assertEquals(10, attacks(chaser, near, home, 30));
		assertEquals(10, attacks(chaserCopy, near, home, 30));
	}//copyActsAsItsOriginal

	//##############################################################################
	@Test
	void lineOfSightStopsAtWalls(){
		GameScreen.level = new byte[10][10];
		GameScreen.level[4][5] = 1;
		// From (7,5) to (3,3) err starts at 4-2 = 2; the line steps to (6,4), then to (5,4), the
		// wall.
		assertFalse(GameScreen.lineOfSight(3, 4, 7, 4));
		assertFalse(GameScreen.lineOfSight(7, 5, 3, 3));
		assertTrue(GameScreen.lineOfSight(3, 5, 7, 5));
		assertTrue(GameScreen.lineOfSight(7, 2, 2, 2));
	}//lineOfSightStopsAtWalls

}//class BotTest
