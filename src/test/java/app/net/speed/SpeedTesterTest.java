package app.net.speed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpeedTesterTest {

    @Test
    public void roundsHalfUpAndTurnsNonNumbersIntoZero() {
        SpeedTester tester = new SpeedTester("https://localhost/");
        assertEquals(3.14, tester.round(3.14159, 2), 0);
        assertEquals(0.59, tester.round(4800 / 1024.0 / 8, 2), 0);
        assertEquals(2.5, tester.round(2.45, 1), 0);
        assertEquals(0, tester.round(Double.NaN, 2), 0);
        assertEquals(0, tester.round(1 / 0.0, 2), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesNegativePlaces() {
        new SpeedTester("https://localhost/").round(1, -1);
    }
}
