//##						KeyConfigTest
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class KeyConfigTest{

	//##############################################################################
	@Test
	void printsKeysAndRefusesKeyNumberAboveThree(){
		// The string prints the fifth and sixth arguments, then the first two, the third and
		// fourth, and the seventh; key number 3 passes, 4 throws.
		assertEquals("5,6, 1,2, 3,4, 7", new KeyConfig(1, 2, 3, 4, 5, 6, 7, 3).toString());
		assertThrows(RuntimeException.class, () -> new KeyConfig(1, 2, 3, 4, 5, 6, 7, 4));
	}//printsKeysAndRefusesKeyNumberAboveThree

}//class KeyConfigTest
