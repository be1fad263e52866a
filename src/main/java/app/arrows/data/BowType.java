/*
 * Lists the two bow kinds the code distinguishes: recurve and compound.
 */
package app.arrows.data;

public enum BowType {
    RECURVE,
    COMPOUND
}
