/*
 * A brand record whose fields start as empty strings and selected true, not null.
 */
package app.arrows.data;

import java.io.Serializable;

public class BrandEntity implements Serializable {

    public String id = "";
    public String name = "";
    public String description = "";
    public String facebook = "";
    public String url = "";
    public String imageFilename = "";
    public boolean selected = true;
}
