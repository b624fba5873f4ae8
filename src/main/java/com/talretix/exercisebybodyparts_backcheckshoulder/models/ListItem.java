/*
 * Holds one exercise as plain mutable fields with getters and setters; no field is checked, so any
 * may be null.
 */
package com.talretix.exercisebybodyparts_backcheckshoulder.models;

/**
 * One exercise: a row of the database, or an entry of the bundled data file.
 */
public class ListItem {

    /**
     * Row id used by the database lookups. The six-argument constructor leaves it 0, so it means
     * something only after setId.
     */
    private int id;
    private String name;
    /**
     * Picture location handed to the image loader; the bundled rows hold asset file paths.
     */
    private String imageUrl;
    private String bodyParts;
    private String equipment;
    /**
     * The level title, such as Beginner, that a level list matches rows against.
     */
    private String exerciseLevel;
    private String details;

    /**
     * Left empty so that an item can be filled field by field with the setters.
     */
    public ListItem() {
    }

    public ListItem(String name, String imageUrl, String bodyParts, String equipment, String exerciseLevel,
                    String details) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.bodyParts = bodyParts;
        this.equipment = equipment;
        this.exerciseLevel = exerciseLevel;
        this.details = details;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBodyParts() {
        return bodyParts;
    }

    public void setBodyParts(String bodyParts) {
        this.bodyParts = bodyParts;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getExerciseLevel() {
        return exerciseLevel;
    }

    public void setExerciseLevel(String exerciseLevel) {
        this.exerciseLevel = exerciseLevel;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
