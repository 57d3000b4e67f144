/** Stores key codes: four keys for movement, plus fire, bomb and pause.
*/
public class KeyConfig{
	int left; // Control
	int right; // Control
	int up;
	int down;
	
	int keyIndex; // status
	boolean selected; // status
	boolean enabled; // status
		
	// Right hand side
	int fire;
	int bomb;
	int pause;
		
	// Gui
	int cursor;
			int maxCursor;
	
	//#######################################
	public KeyConfig(int left, int right, int up, int down, int fire, int bomb, int pause, int keyIndex){
		
		this.left  = left;
		this.right = right;
		this.up = up;
		this.down = down;
		
		this.keyIndex = keyIndex;
		
		// Only an upper bound is checked, and the fields above are already set when it throws.
		if (keyIndex > 3)
		{
			throw new RuntimeException("wrong key number: "+ keyIndex);
		}
		
		this.fire =  fire;
		this.bomb =  bomb;
		this.pause = pause;	
				
		cursor          =  0 ;
		maxCursor        = 3;
	}//KeyConfig
	
	//#######################################
	
	public String toString(){
		// The order differs from the constructor: KeyConfig(1,2,3,4,5,6,7,0) prints 5,6, 1,2, 3,4,
		// 7.
		return "" +  fire + "," + bomb + ", " + left + "," + right + ", " + up+","+down + ", "+pause;
	}//toString
	
}//class KeyConfig
