/*
 * Describes one plate by id, name, description, heat number and icon link. Each value is set
 * through a setter and returned exactly as stored.
 */
package com.obroro.sanzhanmao.model;

/**
 * A post plate. The 全部 plate has a null id.
 */
public class PlateDTO {
    /**
     * Boxed so that null can stand for a plate with no id. Unboxing it, or comparing ids with ==,
     * needs a null check first.
     */
    private Integer id;
    private String name;
    private String description;
    /**
     * An Integer count returned as it is; no method here changes it.
     */
    private Integer heat;
    private String iconUrl;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getHeat() {
        return heat;
    }

    public void setHeat(Integer heat) {
        this.heat = heat;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
