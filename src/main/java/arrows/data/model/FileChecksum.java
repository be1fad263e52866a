package arrows.data.model;

import d.d.c.j;

public class FileChecksum {

    /**
     * Kept as plain text. This class checks neither its length nor its format.
     */
    public String md5sum;

    public j updated;
}
