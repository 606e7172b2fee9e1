/*
 * Static helpers that pass their arguments unchanged to static methods on LogUtils2, or to
 * RangeFactory in a single case, and return whatever those calls return. The class keeps no state,
 * so the calls may come in any order. Every clamping or range result is decided by the target
 * class. Although the class extends LogUtils2, each call names that class explicitly, so the
 * forwarding is visible at the call site.
 */
package app.range;

// Static entry points that forward to LogUtils2 and RangeFactory.
public final class MathUtilsKt extends LogUtils2 {
   /**
    * This is the only method that calls RangeFactory; every other method calls LogUtils2.
    */
   public static ComparableRange rangeTo(float $this$rangeTo, float that) {
      return RangeFactory.rangeTo($this$rangeTo, that);
   }

   public static double coerceIn(double $this$coerceIn, double minimumValue, double maximumValue) {
      return LogUtils2.coerceIn($this$coerceIn, minimumValue, maximumValue);
   }

   public static float coerceIn(float $this$coerceIn, float minimumValue, float maximumValue) {
      return LogUtils2.coerceIn($this$coerceIn, minimumValue, maximumValue);
   }

   public static int coerceIn(int $this$coerceIn, int minimumValue, int maximumValue) {
      return LogUtils2.coerceIn($this$coerceIn, minimumValue, maximumValue);
   }

   /**
    * This overload takes bounds from a ClosedRange object instead of two separate values, and
    * LogUtils2 reads them.
    */
   public static int coerceIn(int $this$coerceIn, ClosedRange range) {
      return LogUtils2.coerceIn($this$coerceIn, range);
   }

   public static long coerceIn(long $this$coerceIn, long minimumValue, long maximumValue) {
      return LogUtils2.coerceIn($this$coerceIn, minimumValue, maximumValue);
   }

   public static long coerceIn(long $this$coerceIn, ClosedRange range) {
      return LogUtils2.coerceIn($this$coerceIn, range);
   }

   /**
    * Raw Comparable types mean the compiler doesn't check that the value and the range hold the
    * same element type.
    */
   public static Comparable coerceIn(Comparable $this$coerceIn, ComparableRange range) {
      return LogUtils2.coerceIn($this$coerceIn, range);
   }

   public static int coerceAtLeast(int $this$coerceAtLeast, int minimumValue) {
      return LogUtils2.coerceAtLeast($this$coerceAtLeast, minimumValue);
   }

   public static long coerceAtLeast(long $this$coerceAtLeast, long minimumValue) {
      return LogUtils2.coerceAtLeast($this$coerceAtLeast, minimumValue);
   }

   public static float coerceAtLeast(float $this$coerceAtLeast, float minimumValue) {
      return LogUtils2.coerceAtLeast($this$coerceAtLeast, minimumValue);
   }

   public static Comparable coerceAtLeast(Comparable $this$coerceAtLeast, Comparable minimumValue) {
      return LogUtils2.coerceAtLeast($this$coerceAtLeast, minimumValue);
   }

   public static float coerceAtMost(float $this$coerceAtMost, float maximumValue) {
      return LogUtils2.coerceAtMost($this$coerceAtMost, maximumValue);
   }

   public static int coerceAtMost(int $this$coerceAtMost, int maximumValue) {
      return LogUtils2.coerceAtMost($this$coerceAtMost, maximumValue);
   }

   public static long coerceAtMost(long $this$coerceAtMost, long maximumValue) {
      return LogUtils2.coerceAtMost($this$coerceAtMost, maximumValue);
   }

   /**
    * The int overload returns an IntProgression, while the float overload above returns a
    * ComparableRange from RangeFactory.
    */
   public static IntProgression rangeTo(int $this$rangeTo, int that) {
      return LogUtils2.rangeTo($this$rangeTo, that);
   }

   /**
    * The step value is passed through unchecked; any limit on zero or negative steps is enforced
    * by LogUtils2.
    */
   public static IntProgression step(IntProgression $this$step, int step) {
      return LogUtils2.step($this$step, step);
   }

   /**
    * Unlike rangeTo and step, this returns an IntRange rather than an IntProgression.
    */
   public static IntRange downTo(int $this$downTo, int to) {
      return LogUtils2.downTo($this$downTo, to);
   }
}
