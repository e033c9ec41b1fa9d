/*
 * City entry that sorts by its id string, the index letter, so a sort groups cities by letter.
 * name and zone_id are carried along unchanged.
 */
package vip.hqq.shenpi.bean;

/**
 * 城市列表项，id 为索引字母
 */
public class City implements Comparable<City> {
    private String id;
    private String name;
    private String zone_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    @Override
    public int compareTo(City o) {
        // Compares ids only, so two cities with the same letter compare equal. A null id on either
        // side throws NullPointerException.
        return id.compareTo(o.id);
    }
}
