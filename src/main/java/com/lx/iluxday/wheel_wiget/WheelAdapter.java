package com.lx.iluxday.wheel_wiget;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {
    
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item by index.
     * 
     * @param index the item index
     * @return the wheel item text or null
     */
    public T getItem(int index);

    /**
     * Gets the index of the given item.
     * @param item the item to look up
     * @return the item index
     */
    public int indexOf(T item);
    
}
