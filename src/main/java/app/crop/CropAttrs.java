/*
 * Holds one public array of 32 consecutive integer ids in ascending order.
 */
package app.crop;

/**
 * Attribute resource ids.
 */
public final class CropAttrs {

    /**
     * Inserting or reordering values changes the index of every later entry.
     */
    public static final int[] attributeIds =
            {
                    2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297,
                    2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304,
                    2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903310, 2130903311,
                    2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318,
                    2130903319, 2130903320, 2130903321, 2130903322
            };
}
