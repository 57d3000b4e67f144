//##						Point
/** A position, in position units (256 to a tile) or tiles, as the caller uses it.*/
public class Point{
	int posX;
	int posY;

	//##############################################################################
	/**Creates a point.*/
	public Point(int posX, int posY){
		this.posX = posX;
		this.posY = posY;
	}//Point

}//class Point
