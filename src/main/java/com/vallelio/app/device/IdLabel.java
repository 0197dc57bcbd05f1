/*
 * Pairs an integer id with a label string; only id has a getter.
 */
package com.vallelio.app.device;

public class IdLabel
{
    public int id;
    public String label ;

    public IdLabel(int id, String label)
    {
        this.id = id;
        this.label = label;
    }

    public int getId()
    {
        return id;
    }
}
