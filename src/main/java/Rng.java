//##						Rng
/** The one random number source of the enemies.*/
public class Rng{
	static java.util.Random random = new java.util.Random();

	//##############################################################################
	/**A uniform number from 0 to n-1.*/
	public static int nextInt(int n){
		return random.nextInt(n);
	}//nextInt

}//class Rng
