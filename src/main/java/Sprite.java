//##						Sprite
/** The picture, position, heading and animation state of a bot, drone or projectile.
 * Pixels are ARGB 4444; a pixel is opaque when 0x8000 is set.
*/
public class Sprite{
	int       posX;
	int       posY;
	int       angle; // 0 to 1023, 0 east, 256 north
	int       state;
	int       frame;
	int       cellIndex;
	int       holdNext;
	int       holdState;
	int       endState;
	int       endNext;
	boolean   multiFrame;
	boolean   active;

	private short[][] pixels;

	//##############################################################################
	/**Loads the picture fileName + ".png" from the classpath, at the tile xPos, yPos.*/
	public Sprite(String fileName, int xPos, int yPos, boolean[][][] layers, byte[][][] colors, 
			int[][] deltaX, int[][] deltaY, boolean tick){
		posX = xPos << 8;
		posY = yPos << 8;
		active = true;
		java.awt.image.BufferedImage image;
		try (java.io.InputStream in = Sprite.class.getResourceAsStream("/" + fileName + ".png")){
			image = javax.imageio.ImageIO.read(in);
		}catch (Exception e){
			throw new RuntimeException("cannot load " + fileName + ".png", e);
		}
		pixels = new short[image.getHeight()][image.getWidth()];
		for (int i=0; i<pixels.length; i++){
			for (int j=0; j<pixels[i].length; j++){
				int argb = image.getRGB(j, i);
				pixels[i][j] = (short)(((argb >>> 16) & 0xF000) | ((argb >> 12) & 0x0F00) 
						| ((argb >> 8) & 0x00F0) | ((argb >> 4) & 0x000F));
			}// for j
		}// for i
	}//Sprite

	//##############################################################################
	/**Dummy constructor to be filled with data from the original.*/
	private Sprite(){
	}

	//##############################################################################
	/**Switches to an animation state, from its first frame.*/
	public void setState(int state){
		this.state = state;
		frame = 0;
	}//setState

	//##############################################################################
	/**Back to the first state and frame, and active.*/
	public void reset(){
		setState(0);
		active = true;
	}//reset

	//##############################################################################
	/**Sets the cell that the sprite shows.*/
	public void setCellIndex(int index){
		cellIndex = index;
	}//setCellIndex

	//##############################################################################
	/**The straight-line distance to a position, in position units, rounded down.*/
	public int distanceTo(int x, int y){
		long dx = x - posX;
		long dy = y - posY;
		return (int) Math.sqrt(dx*dx + dy*dy);
	}//distanceTo

	//##############################################################################
	/**Scales the red, green and blue of each opaque pixel by per cent, capped at 15.*/
	public void tintColors(int red, int green, int blue){
		for (short[] row : pixels){
			for (int j=0; j<row.length; j++){
				if ((row[j] & 0x8000) != 0){
					int r = Math.min(15, ((row[j] >> 8) & 0xF)*red/100);
					int g = Math.min(15, ((row[j] >> 4) & 0xF)*green/100);
					int b = Math.min(15, (row[j] & 0xF)*blue/100);
					row[j] = (short)((row[j] & 0xF000) | r << 8 | g << 4 | b);
				}//if
			}// for j
		}// for row
	}//tintColors

	//##############################################################################
	/**The pixels, [row][column].*/
	public short[][] getPixels(){
		return pixels;
	}//getPixels

	//##############################################################################
	/**Replaces the pixels.*/
	public void setPixels(short[][] pixels){
		this.pixels = pixels;
	}//setPixels

	//##############################################################################
	/**A new sprite with the same values, without loading the file again.*/
	public Sprite copy(){
		Sprite newSprite = new Sprite();
		newSprite.posX = posX;
		newSprite.posY = posY;
		newSprite.angle = angle;
		newSprite.state = state;
		newSprite.frame = frame;
		newSprite.cellIndex = cellIndex;
		newSprite.holdNext = holdNext;
		newSprite.holdState = holdState;
		newSprite.endState = endState;
		newSprite.endNext = endNext;
		newSprite.multiFrame = multiFrame;
		newSprite.active = active;
		newSprite.pixels = new short[pixels.length][];
		for (int i=0; i<pixels.length; i++){
			newSprite.pixels[i] = pixels[i].clone();
		}
		return newSprite;
	}//copy

}//class Sprite
