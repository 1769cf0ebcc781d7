package Arcana;

import java.util.Arrays;

/**
 * Sorts arrays in place, either by the elements' own compareTo or by a Comparer.
 */
public class Sorter
{
    /**
     * Natural order of an element: negative, zero or positive as it comes before, with or after
     * other.
     */
    public interface Comparable
    {
        int compareTo(Object other);
    }

    /**
     * An order given from outside the elements.
     */
    public interface Comparer
    {
        int compare(Object first, Object second);
    }

    /**
     * Sorts ascending by the elements' compareTo; every element must be a Sorter.Comparable.
     */
    public static void sort(Object[] array)
    {
        Arrays.sort(array, (first, second) -> ((Comparable)first).compareTo(second));
    }

    public static void sort(Object[] array, Comparer comparer)
    {
        Arrays.sort(array, comparer::compare);
    }
}
