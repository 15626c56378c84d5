// Stand-in for Rhino's class-file ConstantPool; only uncalled CommonUtils members name it.
package org.mozilla.classfile;

public class ConstantPool {
    /**
     * Always 0 here, where Rhino's returns the pool index of the class entry.
     */
    public int addClass(String name) {
        return 0;
    }

    public Object getConstantData(int index) {
        return null;
    }
}
