// Stand-in for QRGen's VCard scheme: the vCard text of a name and a phone number.
package net.glxn.qrgen.core.scheme;

public class VCard {
    private String name;
    private String phoneNumber;

    public VCard(String name) {
        this.name = name;
    }

    public VCard setName(String name) {
        this.name = name;
        return this;
    }

    public VCard setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    @Override
    public String toString() {
        return "BEGIN:VCARD\nVERSION:3.0\nN:" + name + (phoneNumber == null ? "" : "\nTEL:" + phoneNumber) + "\nEND:VCARD";
    }
}
