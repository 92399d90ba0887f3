/*
 * Holds one zone record with an integer zone id, a name, a description and an integer beacon id;
 * extending SugarRecord lets Sugar ORM store it as a table row and load it back. The getters and
 * setters only read and write these fields.
 */
package britevia.punkmkt.com.britevia.model;

import com.orm.SugarRecord;

public final class Abeaconzone extends SugarRecord {

     private Integer zid;

     private String name;

     private String description;

     private Integer beaconid;

    /**
     * Sugar ORM needs this no-argument constructor to build instances when it reads rows.
     */
    public Abeaconzone(){}

    public Abeaconzone(Integer zid, String name, String description, Integer beaconid) {
        this.zid = zid;
        this.name = name;
        this.description = description;
        this.beaconid = beaconid;
    }

    public final Integer getBeaconid() {
        return beaconid;
    }

    public final String getDescription() {
        return description;
    }

    public final String getName() {
        return name;
    }

    public final Integer getZid() {
        return zid;
    }

    public final void setBeaconid(Integer beaconid) {
        this.beaconid = beaconid;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setZid(Integer zid) {
        this.zid = zid;
    }
}
