//##						Bot 
public class Bot{
	Sprite    sprite;
	int       timer                                        ;
	protected int       startTimer                                   ;
	int       moveSpeed                                              ; 

	boolean   autoplay    ;  
	boolean   active      ;     
	boolean   dead        ;
	boolean   firing      ;
	
	private int dx                                                     = 0;
	private int dy                                                     = 0;
	private int stepPercent                                            = 30; // movement step per frame, in per cent
	private int cooldownReset                                          = 6; // changes with robot type
	private int chaseRange                                             = 75;
	private int attackRange                                            = 70;
	private int cooldown ;
	private int switchTimer ;
	
	int       angle;	
	private static final int FULL_CIRCLE                               = 1000;
	
	/**Distance to the current target.*/
	private int targetDist                            ;
	
	public Projectile  pathfinder;
	boolean     hasPathfinder                          ;
	
	public static final int STATE_IDLE                   =  0;
	public static final int STATE_PATROL =  1;
	public static final int STATE_CHASE =  2;
	public static final int STATE_ATTACK =  3;
	
	public static final int MODE_PASSIVE =  0;
	public static final int MODE_PATROL =  1;
	public static final int MODE_CHASE =  2;
	public static final int MODE_ATTACK =  3;
	
	public int state;
	
	public int kind;
	
	private int shotCooldown;
	private int shotInterval;
	
	private Point launchPoint              = new Point(0,0);
	private Point aimPoint                 = new Point(0,0);
	
	private final int[] straightAngles =   {512,640,768,896,0,   128, 256, 384};
	private final int[] mirroredAngles =   {0  ,128,256,384,512, 640, 768, 896};
	
	
	//##############################################################################
	/**Loads an enemy bot with some sprite data. 
	 * Can be loaded and restarted several times. 
	*/

	public void load(String fileName, 
			int xPos, 
			int yPos, 
			boolean[][][] layers, 
			byte[][][] colors, 
			int[][] deltaX, 
			int[][] deltaY, 
			int moveSpeed, 
			int startTimer, 
			boolean doAuto, 
			boolean tick){
				
				sprite = new Sprite(fileName, xPos, yPos, layers, colors, deltaX, deltaY, tick);
				this.moveSpeed = moveSpeed;
				this.startTimer = startTimer;
				timer = startTimer;
				autoplay = doAuto;
				active = true;
				dead = false;
			}
			
			/**Override if necessary*/
			void init(){
			}
			
			//##############################################################################
	/**Run down the timer.*/
	public final void tick(int deltaT){
		// Only a positive timer runs down, so a bot loaded with start timer 0 never reaches
		// endState or dead here.
		if (timer  > 0){
			timer  -= deltaT;
			if (timer  <=0 ){
				sprite.setState(sprite.endState);
				dead = true;
				firing = false;
			}else{
				sprite.setState(sprite.holdState);
			}//if
		}//if
	}//tick
	
	//##############################################################################
	/**Creates a bot.*/
	public Bot(String fileName,    byte x, 
			byte y,            boolean[][][] layers,             byte[][][] colors, 
			
			int[][] deltaX,             int[][] deltaY, 
			int moveSpeed,              int startTimer,
			
			int stepPercent,            int type, // 0: Static turret
			// 1: Standard: Decent patrol + chase
			// 2: Best in class: Better patrol + chase + pathfind attack 
			// 3: Chaser only
			
			int shade,
			int red, // Colour tint in per cent, 100 leaves it unchanged
			int green, 
			int blue)
			
	{
		load(fileName, x, y, layers, colors,  deltaX,  deltaY, moveSpeed,  startTimer, false,true);
		// Tinting runs only when at least one channel differs from 100.
		if (red !=100 || green !=100 || blue !=100 ){ // Slow!
			sprite.tintColors(red,green,blue);
		}
		// These state numbers are set after load, so they replace whatever the new Sprite held.
		sprite.holdNext      = 0;
		sprite.holdState     = 1;
		sprite.endState      = 2;
		sprite.endNext       = 3;
		this.stepPercent = stepPercent;
		firing = false;
		state = STATE_IDLE;
		sprite.multiFrame = false;
		angle =  FULL_CIRCLE;
		kind = type;
		
		if (type == 2){
			// This bot has ranged attacks
			setupPathfinder(fileName+"fireball", 18, 20);
			// Only kind 2 sets shotInterval; other kinds keep 0.
			shotInterval = 20;
			shotCooldown = shotInterval;
		}
		if (type == 3){
			cooldownReset = 2; // Instant decision for the chaser
		}
		cooldown = cooldownReset;
		// The shift comes before the per cent scaling and the division truncates. A table value
		// that shifts down to 64, with stepPercent 30, gives 64*30/100 = 19.
		dx  = (GameScreen.sinTable[(256 + sprite.angle) & 0x03FF] >> 10)*stepPercent/100;
		// The minus applies before the shift, so a negative value rounds toward negative infinity,
		// not toward zero.
		dy  = (-GameScreen.sinTable[sprite.angle        & 0x03FF] >> 10)*stepPercent/100;
	}
	
	//##############################################################################
		/** Sets up the projectile this bot fires.
		 */		
		public void setupPathfinder(String fileName, int frameDeltaX, int frameDeltaY){
			int[][] deltaX = {{frameDeltaX},{frameDeltaX}};
			int[][] deltaY = {{frameDeltaY},{frameDeltaY}};
			byte[][][] colors = new byte[2][1][];
			colors[0][0] = new byte[1];
			colors[0][0][0] = 0;
			colors[1][0] = new byte[1];
			colors[1][0][0] = 0;
			
			pathfinder = new Projectile(fileName, 1, 2, colors, deltaX, deltaY, 60, 750);
			hasPathfinder = true;
		}
		
	//##############################################################################
	/**Reset the bot. Considered to be already loaded. 
	 */
	public void restart(){
		dead = false;
		// firing must be true for move() to change the position.
		firing = true;
		autoplay = false;
		active = true;
		timer = startTimer;
		state = STATE_PATROL;
		sprite.reset();
		angle =  FULL_CIRCLE;
	}// restart
	
	//##############################################################################
	
	private Bot(){
		// Field initializers run before this, so a copied bot starts from the declared defaults.
		init();
	}
	
	//##############################################################################

	public void move(){ 
		// Move in that direction
		if (!firing){
			// firing also switches movement: a bot that is not firing stays put.
			return;
		}
		// The step is shifted right by a random amount from Rng. A shift of 1 halves it.
		sprite.posX  += dx >> Rng.nextInt(2);
		sprite.posY  += dy >> Rng.nextInt(2);
	}//move
	
	//##############################################################################
	/** Sets the sprite angle (0 to 1023) and the step used by move().
	*/
	public void setAngle(int angle){
		
		// One added turn covers inputs from -1024 to -1. For example, -100 becomes 924, and 1100
		// becomes 76 through the remainder.
		if (angle < 0){
			angle = (angle + 1024) ;
		}
		angle %= 1024;
		// An unchanged heading keeps the current dx and dy and skips the table lookups.
		if (angle == sprite.angle){
			return;
		}
		sprite.angle   = angle ;
		dx  = (GameScreen.sinTable[(256 + angle) & 0x03FF] >> 10)*stepPercent/100; // 256: quarter turn, gives the cosine
		dy  = (-GameScreen.sinTable[angle        & 0x03FF] >> 10)*stepPercent/100;
	}//setAngle
	
	
	//##############################################################################
	/**This is the heart of the herd behavior*/
	public boolean update(Point target, Point homeBase){
		
		// Computed first, because every branch below and chase() read targetDist.
		targetDist = sprite.distanceTo(target.posX, target.posY);
		
		if (targetDist <= attackRange){ // Within attack range: go to the home position and stop.
			sprite.posX = homeBase.posX;
			sprite.posY = homeBase.posY;
			firing = false;
		}
		
		// This runs on every call before the switch. Kinds 0 and 1 therefore stay in STATE_ATTACK
		// once the timer is at or below 1, including a timer that started at 0.
		if (timer <= 1){
			if (kind == 0 || kind == 1){ // Static turret or Standard: Get aggro!
				state = STATE_ATTACK;
			}
		}
		
		switch (kind){
		
		//#########################################
		case 0: // Static turret
			switch (state){
			
			case STATE_IDLE:
				sprite.setCellIndex(1); // idle
				if (sprite.frame == 0 || sprite.frame == 2 || sprite.frame == 3){
					setState(STATE_CHASE);
					sprite.multiFrame = true;
					firing = true;
					break;
				} 
				if (Rng.nextInt(100) == 42){ // not so often
					state = STATE_PATROL;
					sprite.multiFrame = true;
					firing = true;
				}
				break;
			
			case STATE_PATROL:
				// There is no break after this, so the roll below can still send the bot to idle
				// in the same call.
				if (sprite.frame == 0 || sprite.frame == 2 || sprite.frame == 3){
					setState(STATE_CHASE);
					sprite.multiFrame = true;
					firing = true;
				} 
				if (Rng.nextInt(100) == 42){
					state = STATE_IDLE;
					sprite.multiFrame = false;
					sprite.setCellIndex(1); // idle
					firing = false;
				}
				break;
								
			case STATE_CHASE:
				firing = true;
				sprite.multiFrame = true;
				if (targetDist > 800){
					state = STATE_PATROL;
					break;
				}
				return chase(target);
				
			case STATE_ATTACK:
				firing = true;
				sprite.multiFrame = true;
				if (Rng.nextInt(8) == 5){
					faceTowards(target, true); // true mirrors
	    		}
	    		break;
	    		
			}//switch state: static bot
			break;
			
		//#########################################
		case 1: // Standard: Patrol - chase - attack
			firing = true;
			sprite.multiFrame = true;
			
			switch (state){
			
			// Standard bots leave idle and patrol at once. Only the timer check above moves them
			// to attack, and nothing here leaves attack.
			case STATE_IDLE:
				setState(STATE_CHASE);				
				break;
				
			case STATE_PATROL:
				setState(STATE_CHASE);				
				break;
								
			case STATE_CHASE: // chase
				return chase(target);				
			
			case STATE_ATTACK: // fight
				if (Rng.nextInt(10) == 5){
					faceTowards(target, true); // true mirrors
	    		}
				break;	    		
			}//switch state: standard
			break;
		
		//#########################################
		case 2: // Ranged attack
			switch (state){ 
			case STATE_IDLE: // only get out on close scroll to player
				sprite.setCellIndex(1); // idle
				if ((targetDist < 700 && sprite.frame == 0) 
						|| (targetDist < 250 && (sprite.frame == 2 || sprite.frame == 3) ) ){ // Look out!
					setState(STATE_CHASE);
					sprite.multiFrame = true;
					firing = true;
					break;
				} 
				break;
				
			case STATE_PATROL: // turns around to check for player
				if (targetDist < 800){ // Out of luck!
					setState(STATE_CHASE);
					sprite.multiFrame = true;
					firing = true;
					break;
				} 
				if (Rng.nextInt(50) == 25){ // often: Sentry
					state = STATE_IDLE;
					firing = false;
					sprite.multiFrame = false;
					sprite.setCellIndex(1); // idle
				}
				break;
								
			case STATE_CHASE: // chase
				firing = true;
				sprite.multiFrame = true;
				
				if (targetDist > 900){
					state = STATE_PATROL;
					break;
				}
				// Kind 2 keeps STATE_CHASE even when chase() reports the target close, because it
				// has no STATE_ATTACK case.
				if (chase(target)){ // Got close: attack
					return true;
				} // else:
				// shotCooldown counts down on every call that gets here, in range or not. Distance
				// and isBlocked are only checked once it has run out.
				if (shotCooldown --  <= 0 &&  
						targetDist < 500  &&  // Ranged weapon
						isBlocked(target)){

					// Reset shooting timer.
					shotCooldown = shotInterval;
					// With switchTimer at 0, chase() turns to the target again on the second call
					// after this.
					switchTimer = 0;
					aimFireball(target);
				}
				return false;
								
			}//switch state: ranged
			break;
			
		case 3: // Cannon fodder
			firing = true;
			sprite.multiFrame = true;

			switch(state){				
			case STATE_IDLE:
			case STATE_PATROL:
				setState(STATE_CHASE);
				break;
									
			case STATE_ATTACK: // fight
				if (Rng.nextInt(10) == 5){
					faceTowards(target, false); // false: straight
					state = STATE_CHASE;
					
	    		}
				break;	    		
			
			case STATE_CHASE:
				// Reaching the target switches to STATE_ATTACK with a mirrored heading. The attack
				// case later rolls back to chase.
				boolean attack = chase(target);
				if (attack){
					state = STATE_ATTACK;
					faceTowards(target, true);
				}
				return attack;

			}
		} // switch kind
		return false;
	}//update
	
	//##############################################################################
	
	private void setState(int newState){
		this.state = newState;
	}
	
	//##############################################################################
	/** Turns towards the target now and then. Returns true when the target is 
	 * close enough to attack.
	*/
	private boolean chase(Point target){
		// After a reset to 5, the check passes again on the 7th call, as the timer counts 5 down
		// to -1.
		if (switchTimer --  < 0){
			switchTimer = 5;
			faceTowards(target, false);
		}
		// cooldown drops on every call. An attack needs it at 0 or below and the target inside
		// chaseRange.
		if (cooldown -- <= 0
			&& targetDist < chaseRange){ // Enemy in range: Attack...
			cooldown = cooldownReset;
			firing = false;
			return true;
		}//if
	    // Outside chaseRange the cooldown restarts at half: 6 becomes 3, and the chaser's 2
	    // becomes 1. Inside range with cooldown left, firing keeps its value.
	    if (targetDist >= chaseRange ){ // Out of range: keep moving
	    	cooldown = cooldownReset >> 1;
	    	firing = true;
	    	sprite.multiFrame = true;
	    }
	    return false;
	}//chase
	
	
	//##############################################################################
	/** Launch a projectile from the bot's position, targeting the player with 
	 * some random spread.
	 */
	private void aimFireball(Point target){
						
		// Both Point fields are reused for every shot.
		launchPoint.posX = sprite.posX;
		launchPoint.posY = sprite.posY;
		// Some randomization:
		aimPoint.posX = target.posX + Rng.nextInt(60);
		aimPoint.posY = target.posY + Rng.nextInt(60);
		
		pathfinder.launch(launchPoint, 0, aimPoint, pathfinder.maxTurn);
	}//aimFireball
	
	//##############################################################################
	/**Turns towards the target in one of eight directions.
	@param mirror if true, use the mirrored angle table
	*/
	public void faceTowards(Point target, boolean mirror){
	
		// These locals shadow the movement fields; only setAngle changes the step.
		int dx = sprite.posX - target.posX;
		int dy = sprite.posY - target.posY;
		
		int direction; // 0 to 7
		// A positive dx means the bot lies right of the target. Equal sizes go to the horizontal
		// octant, and a dx or dy of 0 falls to the else branches.
		if (dx >  0 ){
			if (dy  > 0){
				if (Math.abs(dx)  >= Math.abs(dy)){
					direction  = 7;
				}else{
					direction  = 6;
				}
			}else{
				if (Math.abs(dx) >= Math.abs(dy)){
					direction = 0;
				}else{
					direction = 1;
				}
			}
		}else{
			if (dy  > 0){
				if (Math.abs(dx)  >= Math.abs(dy)){
					direction = 4;
				}else{
					direction = 5;
				}
					
			}else{
				if (Math.abs(dx)  >= Math.abs(dy)){ 
					direction  = 3;
				
				}else{
					direction = 2;
				}
			}
		} // else 
		
		// The same direction index gives opposite headings: direction 2 gives 256 mirrored and 768
		// straight.
		if (mirror){
			setAngle(mirroredAngles[direction]);	
		}else{
			setAngle(straightAngles[direction]);
		}
	}//faceTowards
	
	
	//##############################################################################
	/**Copies this bot, including its sprite and projectile.
	 */
	public Bot copy(){
		// Fields not set below keep their declared defaults in the copy, e.g. chaseRange 75 and
		// switchTimer 0.
		Bot newBot = new Bot();
		newBot.angle = angle;
		newBot.state = state;
		newBot.stepPercent = stepPercent;
		newBot.firing = firing;
		newBot.cooldown = cooldown;
		newBot.cooldownReset = cooldownReset;
		newBot.shotInterval = shotInterval;
		newBot.shotCooldown = shotCooldown;
		newBot.dead = dead;
		newBot.dx = dx;
		newBot.dy = dy;
		newBot.moveSpeed = moveSpeed;
		newBot.autoplay = autoplay;
		newBot.active = active;
		newBot.timer = timer;
		newBot.startTimer = startTimer;
		newBot.hasPathfinder = hasPathfinder;
		if (hasPathfinder){
			newBot.pathfinder = pathfinder.copy();
		}
		newBot.kind = kind;
		newBot.sprite = sprite.copy();
		return newBot;
	} // copy
	
	//#########################################################################
	public boolean isBlocked(Point target){
		// Does the enemy hide from the player? Related to the level
			return ! GameScreen.lineOfSight((target.posX >> 8), (target.posY >> 8), (sprite.posX >> 8), (sprite.posY >> 8));
	} // isBlocked
	
	//#########################################################################
	

}//class Bot
