/* Stand-in for the MyChips offerwall SDK's gender values. */
package io.mychips.offerwall.domain;

public enum MCGenderEnum { MALE, FEMALE, OTHER }
