package com.vungle.publisher;

public class Demographic {
    /**
     * Stays null until assigned.
     */
    private Integer age;
    private Gender gender;

    /**
     * Package-private, so only code in com.vungle.publisher can construct one.
     */
    Demographic() {}

    /**
     * Get the age of the user.
     *
     * @return the age of the user.
     */
    public Integer getAge() {
        return age;
    }

    /**
     * Set the age of the user.
     *
     * @param age the age of the user.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * Get the gender of the user.
     *
     * @return the gender of the user.
     */
    public Gender getGender() {
        return gender;
    }

    /**
     * Set the gender of the user.
     *
     * @param gender the gender of the user.
     */
    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
