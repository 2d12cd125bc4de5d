/*
 * An empty Serializable bean with no fields or methods of its own.
 */
package dranerel.weather.bean;

import java.io.Serializable;

public class FifteenDaysBaseBean implements Serializable{
}
