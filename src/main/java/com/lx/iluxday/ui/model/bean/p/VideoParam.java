/*
 * Wraps a single int os value in a static nested parameter class that is set only through its
 * constructor.
 */
package com.lx.iluxday.ui.model.bean.p;

public class VideoParam {

    public static class init{
        private int os;
        public init(int os){
            this.os=os;
        }
    }


}
