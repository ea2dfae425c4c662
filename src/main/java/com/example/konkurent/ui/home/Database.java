/*
 * Holds one immutable row of the cached store list: connection details for a base plus three sums
 * and an update stamp. HomeFragment builds it from each database cursor row, and HomeAdapter reads
 * it to draw and select a card.
 */
package com.example.konkurent.ui.home;

public class Database {
    /**
     * Compared with SettingSet's saved base id to pick the card that starts highlighted.
     */
    private final int id;
    private final String server_title;
    private final String base_title;
    /**
     * Passed to SettingSet together with the chosen IP and id when a base is selected.
     */
    private final String base_way;
    private final String local_ip;
    private final String global_ip;

    /**
     * The sums are boxed, and HomeAdapter unboxes out_sum in a comparison, so a null here would
     * throw; HomeFragment fills them from Cursor.getDouble, which returns primitives.
     */
    private final Double out_sum;
    private final Double middle_sum;
    private final Double rest_sum;
    private final String last_upd;

    public Database(int id, String server_title, String base_title, String base_way, String local_ip, String global_ip, Double out_sum, Double middle_sum, Double rest_sum, String last_upd) {
        this.id = id;
        this.server_title = server_title;
        this.base_title = base_title;
        this.base_way = base_way;
        this.local_ip = local_ip;
        this.global_ip = global_ip;
        this.out_sum = out_sum;
        this.middle_sum = middle_sum;
        this.rest_sum = rest_sum;
        this.last_upd = last_upd;
    }

    public int getId() {
        return id;
    }

    public String getServer_title() {
        return server_title;
    }

    public String getBase_title() {
        return base_title;
    }

    public String getBase_way() {
        return base_way;
    }

    public String getLocal_ip() {
        return local_ip;
    }

    public String getGlobal_ip() {
        return global_ip;
    }

    public Double getOut_sum() {
        return out_sum;
    }

    public Double getMiddle_sum() {
        return middle_sum;
    }

    public Double getRest_sum() {
        return rest_sum;
    }

    public String getLast_upd() {
        return last_upd;
    }
}
