/*
 * Holds a serializable array of result values. setResult copies the given arguments one by one
 * into a new array.
 */
package mitv.common;

import java.io.Serializable;

public class MitvCommonCommandManager$ActionResult implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private Object[] result;

    /**
     * A null array leaves the previous result in place. A call with no arguments stores a
     * zero-length array.
     */
    public void setResult(Object...objs) {
        if (objs != null) {
            result = new Object[objs.length];
            for (int i = 0 ; i < objs.length;i++) {
                result[i] = objs[i];
            }
        }
       
    }

    public Object[]  getResult() {
        return result;
    }
}
