/*
 * Provides the same families of stateless helpers as TimeProbe, with different counts: nine
 * greeting printers, sixteen throwing methods, sixteen Date factories, nine clock comparisons and
 * nine counting loops. With no fields, calls share nothing and may come in any order; the numbered
 * copies in each family have identical bodies.
 */
package app.diagnostics;

import java.util.Date;

public class TimeProbeTwo {
    /**
     * Writes Hello and a line separator to System.out on each call; args has no effect, so null is
     * accepted. The same holds for sayHello2 to sayHello9.
     */
    public static void sayHello1(String[] args) { System.out.println("Hello"); }
    public static void sayHello2(String[] args) { System.out.println("Hello"); }
    public static void sayHello3(String[] args) { System.out.println("Hello"); }
    public static void sayHello4(String[] args) { System.out.println("Hello"); }
    public static void sayHello5(String[] args) { System.out.println("Hello"); }
    public static void sayHello6(String[] args) { System.out.println("Hello"); }
    public static void sayHello7(String[] args) { System.out.println("Hello"); }
    public static void sayHello8(String[] args) { System.out.println("Hello"); }
    public static void sayHello9(String[] args) { System.out.println("Hello"); }

    /**
     * Always ends by throwing: the Exception created in the try is caught at once and rethrown as
     * a RuntimeException with it as the cause, which spares callers a throws clause.
     */
    public void fail1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Because only the cause is passed, the wrapper's message is the cause's toString,
            // java.lang.Exception: Failed, and getCause returns the Exception whose message is
            // Failed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call builds a new, mutable Date holding the current time in milliseconds, so a caller
     * may modify the result without affecting other callers.
     */
    public Date date1() { return new Date(); }

    public void fail2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date date2() { return new Date(); }

    public void fail3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes t1 from the wall clock, then compares it against a second read and, if needed, a
     * third, so the messages report those later reads rather than a single one.
     */
    public void checkTime1() {
        long t1 = System.currentTimeMillis();
        // Taken only if the wall clock was set back between reads, since System.currentTimeMillis
        // is not monotonic.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void fail4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fail5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Dates from successive calls are different objects even when their times match, so compare
     * with equals or getTime rather than ==.
     */
    public Date date3() { return new Date(); }

    public Date date4() { return new Date(); }

    public void checkTime2() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTime3() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTime4() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date date5() { return new Date(); }

    public Date date6() { return new Date(); }

    /**
     * Like fail1; a caller that needs to continue must catch RuntimeException, because no path
     * returns.
     */
    public void fail6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date date7() { return new Date(); }

    public void fail7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fail8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fail9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkTime5() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date date8() { return new Date(); }

    /**
     * Prints exactly one of three messages per call and stores nothing, so repeated calls have no
     * cumulative effect.
     */
    public void checkTime6() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date date9() { return new Date(); }

    public void checkTime7() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkTime8() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date date10() { return new Date(); }

    public Date date11() { return new Date(); }

    public Date date12() { return new Date(); }

    public void checkTime9() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The thrown RuntimeException's stack trace starts in this method at the catch block, while
     * its cause's trace starts at the throw inside the try.
     */
    public void fail10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fail11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date date13() { return new Date(); }

    public void fail12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fail13() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date date14() { return new Date(); }

    public Date date15() { return new Date(); }

    public void fail14() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call reads the clock anew, so the value reflects the moment of this call, not when the
     * class was loaded or the instance created.
     */
    public Date date16() { return new Date(); }

    public void fail15() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void fail16() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Counts i from 0 to 9 and returns, producing no value and touching no state; loop2 to loop9
     * are the same.
     */
    public void loop1() { for (int i = 0; i < 10; i++) {} }
    public void loop2() { for (int i = 0; i < 10; i++) {} }
    public void loop3() { for (int i = 0; i < 10; i++) {} }
    public void loop4() { for (int i = 0; i < 10; i++) {} }
    public void loop5() { for (int i = 0; i < 10; i++) {} }
    public void loop6() { for (int i = 0; i < 10; i++) {} }
    public void loop7() { for (int i = 0; i < 10; i++) {} }
    public void loop8() { for (int i = 0; i < 10; i++) {} }
    public void loop9() { for (int i = 0; i < 10; i++) {} }
}
