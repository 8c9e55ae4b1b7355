/* Stand-in for the runtime library's class-module base: a class instance keeps its own BA. */
package anywheresoftware.b4a;

public interface B4AClass {
	BA getActivityBA();

	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}

		/** The current activity BA of the module this instance belongs to. */
		public BA getActivityBA() {
			return ba.sharedProcessBA.activityBA.get();
		}
	}
}
