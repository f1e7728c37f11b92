package com.alnelin.collect;

/**
 * Growable int stack backed by an array. Slots at or above count may still hold values from
 * earlier pushes.
 */
public class IntStack {
    private static final int defaultCapacity = 5;
    public static final float defaultGrowth = 0.7f;

    /**
     * current increment of the stack
     */
    private float growth;

    /**
     * holds currently the elements.
     */
    private int[] elements;

    /**
     * current capacity.
     */
    private int capacity;

    /**
     * current count of elements.
     */
    private int count;

    /**
     * default IntStack constructor
     * growth default is 0.7
     */
    public IntStack() {
        growth = defaultGrowth;
        // The no-argument constructor starts with one slot, not defaultCapacity.
        elements = new int[1];
        capacity = elements.length;
    }

    /**
     * IntStack constructor,Specify the increment and the capacity of the stack
     *
     * @param growth
     * @param capacity
     */
    public IntStack(float growth, int capacity) {
        this.growth = growth;
        elements = new int[capacity];
        this.capacity = elements.length;
    }


    /**
     * IntStack constructor,Specify the capacity of the stack
     *
     * @param capacity
     */
    public IntStack(int capacity) {
        this(defaultGrowth, capacity);
    }

    /**
     * IntStack constructor,Specify the increment of the stack
     *
     * @param growth
     */
    public IntStack(float growth) {
        this(growth, defaultCapacity);
    }

    /**
     * get a element from the stack by the index
     *
     * @param index the index the element at
     * @return -1 if no such index, else  the value at this index
     */
    public int get(int index) {
        // Only indexes below count are read, so stale slots past the top are never returned.
        return index >= 0 && index < count ? elements[index] : -1;
    }


    /**
     * Get the number of element count.
     *
     * @return the number of element count
     */
    public int size() {
        return count;
    }

    /**
     * Push a element to the stack
     *
     * @param element the element to push
     */
    public void push(int element) {
        // Grows before the last free slot is used, so at least one slot is always free after a
        // push. For example, capacity 5 grows when count is 4.
        if (count + 1 >= capacity) {
            grow();
        }
        elements[count++] = element;
    }


    /**
     * pop the top elements from the stack.
     *
     * @return the top element of the stack
     */
    public int pop() {
        // The popped slot is not cleared. get() hides it because it only reads below count.
        return elements[--count];
    }


    /**
     * Grow the stack
     */
    private void grow() {
        // New size is capacity * (1 + growth), truncated. For example, 5 with 0.7 gives 8.
        int newCapacity = (int) (capacity + capacity * growth);
        // If truncation or a growth of zero or less gives no increase, the array grows by exactly
        // one. For example, capacity 1 gives (int) 1.7 = 1, so the new size is 2.
        newCapacity = newCapacity <= elements.length ? elements.length + 1 : newCapacity;
        int[] newElements = new int[newCapacity];
        // Only the first count elements are copied.
        System.arraycopy(elements, 0, newElements, 0, count);
        elements = newElements;
        capacity = elements.length;
    }

    /**
     * empty the current stack 。
     * <pre>
     *     the capacity of the stack  will be <code>1</code>
     *     count will be <code>0</code>
     *     the elements of the stack well be a new array of length <code>1</code>
     * </pre>
     */
    public void clear() {
        // Drops the array instead of zeroing it. Capacity returns to 1 whatever the constructor
        // was given.
        elements = new int[1];
        capacity = elements.length;
        count = 0;
    }


    /**
     * the string format of the stack
     *
     * @return the string format of the stack
     */
    @Override
    public String toString() {
        // Output looks like "Stack [1 2 3]". An empty stack gives "Stack []".
        StringBuffer sb = new StringBuffer();
        sb.append('[');
        final int cnt = count;
        for (int i = 0; i < cnt; i++) {
            sb.append(elements[i]);
            if (i + 1 != cnt) {
                sb.append(' ');
            }
        }
        return "Stack " + sb.append(']').toString();
    }

}
