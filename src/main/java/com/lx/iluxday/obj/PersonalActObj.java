/*
 * An empty Serializable class with no fields or methods.
 */
package com.lx.iluxday.obj;

import java.io.Serializable;

public class PersonalActObj implements Serializable{

}
