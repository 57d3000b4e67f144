//##						Drone 
public class Drone{
	Sprite    sprite;
	int       timer                                        ;
	protected int       startTimer                                   ;
	int       speed                                          ; 
	
	boolean   autoplay    ;  
	boolean   active      ;     
	boolean   dead        ;
	boolean   firing      ;
	boolean   paused          ;  
	
	
	//##############################################################################
	/**Loads an enemy drone with some sprite data. 
	Can be loaded and restarted several times. 
	*/

	public void load(String fileName, 
			int xPos, 
			int yPos, 
			boolean[][][] layers, 
			byte[][][] colors, 
			int[][] deltaX, 
			int[][] deltaY, 
			int speed, 
			int startTimer, 
			boolean doAuto, 
			boolean tick
			){
				
				sprite = new Sprite(fileName, xPos, yPos, layers, colors, deltaX, deltaY, tick);
				this.speed = speed;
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
	/**Loads a drone at the given x position.
	*/
	public Drone(String fileName,    int xPos,             byte[][][] colors, 
			
			int[][] deltaX,             int[][] deltaY)
	
	{
		// The zero start timer leaves timer at 0, so tick() never changes this drone's sprite
		// state or marks it dead.
		load(fileName, xPos, 1, null, colors, deltaX, deltaY, 0,  0, true, true);
		sprite.holdNext      = 0;
		sprite.holdState     = 0;
		sprite.endState      = 0;
		sprite.endNext       = 0;
	}
	
	//##############################################################################
	/**Reset the drone. Considered to be already loaded. 
	*/
	public void restart()
	{
			paused  = false;
			timer = startTimer;
			dead = false;
			sprite.active  = true;
	}// restart
	
	//##############################################################################
	//! Dummy constructor to be filled with data from the master Drone
	private Drone(){
		init();
	}
	

	//##############################################################################
	/**
	Copies the drone with shifted colour channels.
	*/
	public Drone tint(int rShift, int gShift, int bShift){
		
		// timer, startTimer, dead and firing are not copied and start at 0 or false.
		Drone copy = new Drone();
		
		copy.speed = speed;
		copy.autoplay = autoplay;
		copy.active = active;
		
		copy.paused = paused;
		
		copy.sprite = sprite.copy();
		
		short[][] orig = sprite.getPixels();
		
		// Sized from the first row, so orig must have at least one row and every row must be as
		// long as the first. Transparent pixels stay 0.
		short[][] pixels = new short[orig.length][orig[0].length];

		int temp;
		int max;
		for (int i=0; i<pixels.length; i++){
			for (int j=0; j<pixels[i].length; j++){
				// The short is sign-extended on promotion, but the mask leaves only 0x8000, so
				// opaque pixels stored as negative shorts still pass.
				if ((orig[i][j] & 0x8000)>0){
					// Not transparent
					temp = (orig[i][j] & 0x0F00) << rShift;
					max = 0x0F00;
					if (temp > max){ // Limit to max amount
						temp = max; 
					}else{
						temp &= max; // Do not leak into next color region
					}
					
					pixels[i][j] = (short) temp;
					
					temp = (orig[i][j] & 0x00F0) << gShift;
					max = 0x00F0;
					if (temp > max){
						temp = max;
					}else{
						temp &= max; // Do not leak to blue
					}
					pixels[i][j] |= temp;
					
					temp = (orig[i][j] & 0x000F) << bShift;
					max = 0x000F;
					if (temp > max){
						temp = max;
					}else{
						temp &= max;
					}
					pixels[i][j] |= temp;
					// Sets all four top bits, so the opaque flag tested above holds in the copy.
					pixels[i][j] |= 0xF000; 
				}// if not transparent
			}// for j
		}// for i
		
		copy.sprite.setPixels(pixels);
				
		return copy;
	}//tint
	//##############################################################################
}//class Drone
