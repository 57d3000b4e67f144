//##						DroneTest
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class DroneTest{

	//##############################################################################
	@Test
	void droneKeepsItsTimerAndRestarts(){
		Drone drone = new Drone("drone", 3, null, null, null);
		// 768 and 256 are tiles 3 and 1 shifted left by 8.
		assertEquals(768, drone.sprite.posX);
		assertEquals(256, drone.sprite.posY);
		drone.tick(5);
		assertFalse(drone.dead);
		drone.paused = true;
		drone.sprite.active = false;
		drone.restart();
		assertFalse(drone.paused);
		assertTrue(drone.sprite.active);
		// After this load, ten ticks leave the drone dead and restart brings the timer back to 10.
		drone.load("drone", 3, 1, null, null, null, null, 0, 10, true, true);
		drone.tick(10);
		assertTrue(drone.dead);
		drone.restart();
		assertFalse(drone.dead);
		assertEquals(10, drone.timer);
		// The placeholder drone is 0x406080: 4, 6, 8.
		assertEquals((short)0xF86F, drone.tint(1, 0, 2).sprite.getPixels()[0][0]);
	}//droneKeepsItsTimerAndRestarts

	//##############################################################################
	@Test
	void tintShiftsOpaquePixelsUpToTheCap(){
		Drone drone = new Drone("drone", 3, null, null, null);
		// 0x8F8F is opaque by bit 0x8000; the zero pixel is not.
		short[][] pixels = {{(short)0xF123, 0, (short)0x8F8F}};
		drone.sprite.setPixels(pixels);
		// The expected values shift each channel left by its amount, capped at 15: 1<<1 = 2, 2<<2
		// = 8, 3<<3 = 24 capped to F.
		short[] row = drone.tint(1, 2, 3).sprite.getPixels()[0];
		assertEquals((short)0xF28F, row[0]);
		assertEquals(0, row[1]);
		assertEquals((short)0xFFFF, row[2]);
		// The original keeps 0xF123, so tint works on a copy.
		assertEquals((short)0xF123, drone.sprite.getPixels()[0][0]);
	}//tintShiftsOpaquePixelsUpToTheCap

}//class DroneTest
