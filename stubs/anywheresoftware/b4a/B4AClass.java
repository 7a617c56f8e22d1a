// Stand-in for the B4A runtime's B4AClass, written from mathsupport's calls: not the runtime itself.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }
    }
}
