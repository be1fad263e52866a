/*
 * Pairs an MD5 checksum string with the Timestamp of its update.
 */
package arrows.data.model;

import com.google.firebase.Timestamp;

public class FileChecksum {

    public String md5sum;

    public Timestamp updated;
}
