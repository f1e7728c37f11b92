/*
 * Holds one user's profile, balances, call settings, sign-in state and token as plain fields, and
 * lets the whole record pass between Android components as a Parcelable. Values go in through the
 * all-fields constructor or the setters and come out through the getters. writeToParcel flattens
 * every field into a Parcel, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same sequence. That shared sequence is the only contract between writer and reader, so
 * the two methods must always change together. toString prints every field on one line.
 */
package com.alviro.HeartbeatChat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable and unvalidated: any String field may be null or hold any text, and nothing checks that
 * the text amounts, fees or counters are numeric.
 */
public class UserInfoBean implements Parcelable {

    /**
     * Kept as text rather than a number; it is the first value written to and read from the
     * Parcel, so it anchors the whole field sequence.
     */
    private String Id;
    private String HeadPortrait;
    private String NickName;
    /**
     * The only int field; it is parcelled with writeInt/readInt and printed unquoted by toString.
     */
    private int Sex;
    /**
     * Age and Birthday are both held as independent text, and nothing keeps them consistent with
     * each other.
     */
    private String Age;
    private String Birthday;
    private String City;
    private String Signature;
    private String Phone;
    private String RefereesCode;
    private String InvitationCode;
    /**
     * Both balances are text; WalletBean carries two fields with the same names and types, so
     * values copied between them need no conversion.
     */
    private String GoldBalance;
    private String IntegralBalance;
    private String CertificationPictures;
    /**
     * Exposed through isCertification/setCertification, so JavaBeans-style introspection sees a
     * property named certification rather than isCertification.
     */
    private boolean IsCertification;
    private String Depositbank;
    private String OpenBranch;
    /**
     * VideoState, VoiceState, IsCertification, Status and ToDaySigninStatus are the five boolean
     * fields, and each travels through the Parcel as a single byte.
     */
    private boolean VideoState;
    private boolean VoiceState;
    private String State;
    /**
     * Call fees are stored as text, so any arithmetic on them needs the caller to parse them first
     * and handle null or non-numeric values.
     */
    private String VideoCallFee;
    private String VoiceCallCharge;
    /**
     * Held as a plain String; it is written into the Parcel and included in toString output like
     * every other field.
     */
    private String Token;
    private boolean Status;
    /**
     * Fanson, Follow and Signin are kept as text; any numeric use has to parse them first.
     */
    private String Fanson;
    private String Follow;
    private String Signin;
    /**
     * The only double field, separate from the text IntegralBalance; it is parcelled with
     * writeDouble and is 0.0 after the no-arg constructor.
     */
    private double Integral;
    private boolean ToDaySigninStatus;
    private String SigninReward;
    private String Code;

    /**
     * Leaves every String null, Sex 0, Integral 0.0 and every boolean false until setters fill
     * them.
     */
    public UserInfoBean() {
    }

    /**
     * Takes all 31 values positionally in field declaration order; since most are String, swapping
     * two arguments still compiles and silently stores values in the wrong fields.
     */
    public UserInfoBean(String id, String headPortrait, String nickName, int sex,
                        String age,
                        String birthday,
                        String city,
                        String signature,
                        String phone,
                        String refereesCode,
                        String invitationCode,
                        String goldBalance,
                        String integralBalance,
                        String certificationPictures,
                        boolean isCertification,
                        String depositbank,
                        String openBranch,
                        boolean videoState,
                        boolean voiceState,
                        String state,
                        String videoCallFee,
                        String voiceCallCharge,
                        String token,
                        boolean status,
                        String fanson,
                        String follow,
                        String signin,
                        double integral,
                        boolean toDaySigninStatus,
                        String signinReward,
                        String code) {
        // Plain assignment with no copying or checks, so a null argument is stored as null.
        Id = id;
        HeadPortrait = headPortrait;
        NickName = nickName;
        Sex = sex;
        Age = age;
        Birthday = birthday;
        City = city;
        Signature = signature;
        Phone = phone;
        RefereesCode = refereesCode;
        InvitationCode = invitationCode;
        GoldBalance = goldBalance;
        IntegralBalance = integralBalance;
        CertificationPictures = certificationPictures;
        IsCertification = isCertification;
        Depositbank = depositbank;
        OpenBranch = openBranch;
        VideoState = videoState;
        VoiceState = voiceState;
        State = state;
        VideoCallFee = videoCallFee;
        VoiceCallCharge = voiceCallCharge;
        Token = token;
        Status = status;
        Fanson = fanson;
        Follow = follow;
        Signin = signin;
        Integral = integral;
        ToDaySigninStatus = toDaySigninStatus;
        SigninReward = signinReward;
        Code = code;
    }

    /**
     * This and the accessors below read or write one field directly, with no conversion,
     * validation or side effects.
     */
    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public void setHeadPortrait(String HeadPortrait) {
        this.HeadPortrait = HeadPortrait;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String Age) {
        this.Age = Age;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getRefereesCode() {
        return RefereesCode;
    }

    public void setRefereesCode(String RefereesCode) {
        this.RefereesCode = RefereesCode;
    }

    public String getInvitationCode() {
        return InvitationCode;
    }

    public void setInvitationCode(String InvitationCode) {
        this.InvitationCode = InvitationCode;
    }

    public String getGoldBalance() {
        return GoldBalance;
    }

    public void setGoldBalance(String GoldBalance) {
        this.GoldBalance = GoldBalance;
    }

    public String getIntegralBalance() {
        return IntegralBalance;
    }

    public void setIntegralBalance(String IntegralBalance) {
        this.IntegralBalance = IntegralBalance;
    }

    public String getCertificationPictures() {
        return CertificationPictures;
    }

    public void setCertificationPictures(String CertificationPictures) {
        this.CertificationPictures = CertificationPictures;
    }

    public boolean isCertification() {
        return IsCertification;
    }

    /**
     * The setter drops the Is prefix so that it pairs with isCertification() as one bean property.
     */
    public void setCertification(boolean IsCertification) {
        this.IsCertification = IsCertification;
    }

    public String getDepositbank() {
        return Depositbank;
    }

    public void setDepositbank(String Depositbank) {
        this.Depositbank = Depositbank;
    }

    public String getOpenBranch() {
        return OpenBranch;
    }

    public void setOpenBranch(String OpenBranch) {
        this.OpenBranch = OpenBranch;
    }

    public boolean isVideoState() {
        return VideoState;
    }

    public void setVideoState(boolean VideoState) {
        this.VideoState = VideoState;
    }

    public boolean isVoiceState() {
        return VoiceState;
    }

    public void setVoiceState(boolean VoiceState) {
        this.VoiceState = VoiceState;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getVideoCallFee() {
        return VideoCallFee;
    }

    public void setVideoCallFee(String VideoCallFee) {
        this.VideoCallFee = VideoCallFee;
    }

    public String getVoiceCallCharge() {
        return VoiceCallCharge;
    }

    public void setVoiceCallCharge(String VoiceCallCharge) {
        this.VoiceCallCharge = VoiceCallCharge;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getFanson() {
        return Fanson;
    }

    public void setFanson(String Fanson) {
        this.Fanson = Fanson;
    }

    public String getFollow() {
        return Follow;
    }

    public void setFollow(String Follow) {
        this.Follow = Follow;
    }

    public String getSignin() {
        return Signin;
    }

    public void setSignin(String Signin) {
        this.Signin = Signin;
    }

    public double getIntegral() {
        return Integral;
    }

    public void setIntegral(double Integral) {
        this.Integral = Integral;
    }

    public boolean isToDaySigninStatus() {
        return ToDaySigninStatus;
    }

    public void setToDaySigninStatus(boolean ToDaySigninStatus) {
        this.ToDaySigninStatus = ToDaySigninStatus;
    }

    public String getSigninReward() {
        return SigninReward;
    }

    public void setSigninReward(String SigninReward) {
        this.SigninReward = SigninReward;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Lists all 31 fields in declaration order; String fields are wrapped in single quotes and a
     * null one prints as 'null', while int, double and boolean fields print bare, e.g. Sex=1,
     * Integral=2.5, Status=true.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "Id='" + Id + '\'' +
                ", HeadPortrait='" + HeadPortrait + '\'' +
                ", NickName='" + NickName + '\'' +
                ", Sex=" + Sex +
                ", Age='" + Age + '\'' +
                ", Birthday='" + Birthday + '\'' +
                ", City='" + City + '\'' +
                ", Signature='" + Signature + '\'' +
                ", Phone='" + Phone + '\'' +
                ", RefereesCode='" + RefereesCode + '\'' +
                ", InvitationCode='" + InvitationCode + '\'' +
                ", GoldBalance='" + GoldBalance + '\'' +
                ", IntegralBalance='" + IntegralBalance + '\'' +
                ", CertificationPictures='" + CertificationPictures + '\'' +
                ", IsCertification=" + IsCertification +
                ", Depositbank='" + Depositbank + '\'' +
                ", OpenBranch='" + OpenBranch + '\'' +
                ", VideoState=" + VideoState +
                ", VoiceState=" + VoiceState +
                ", State='" + State + '\'' +
                ", VideoCallFee='" + VideoCallFee + '\'' +
                ", VoiceCallCharge='" + VoiceCallCharge + '\'' +
                ", Token='" + Token + '\'' +
                ", Status=" + Status +
                ", Fanson='" + Fanson + '\'' +
                ", Follow='" + Follow + '\'' +
                ", Signin='" + Signin + '\'' +
                ", Integral=" + Integral +
                ", ToDaySigninStatus=" + ToDaySigninStatus +
                ", SigninReward='" + SigninReward + '\'' +
                ", Code='" + Code + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the Parcel needs no special
        // handling.
        return 0;
    }

    /**
     * Writes fields strictly in declaration order and never reads flags. A value written out of
     * step shifts every later read in the Parcel constructor, e.g. a String would be read where
     * the int Sex was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset strings survive the
        // round trip.
        dest.writeString(this.Id);
        dest.writeString(this.HeadPortrait);
        dest.writeString(this.NickName);
        // Sex is the single int among the strings; its slot must match the readInt in the Parcel
        // constructor.
        dest.writeInt(this.Sex);
        dest.writeString(this.Age);
        dest.writeString(this.Birthday);
        dest.writeString(this.City);
        dest.writeString(this.Signature);
        dest.writeString(this.Phone);
        dest.writeString(this.RefereesCode);
        dest.writeString(this.InvitationCode);
        dest.writeString(this.GoldBalance);
        dest.writeString(this.IntegralBalance);
        dest.writeString(this.CertificationPictures);
        // Booleans are encoded as one byte, 1 for true and 0 for false.
        dest.writeByte(this.IsCertification ? (byte) 1 : (byte) 0);
        dest.writeString(this.Depositbank);
        dest.writeString(this.OpenBranch);
        dest.writeByte(this.VideoState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.VoiceState ? (byte) 1 : (byte) 0);
        dest.writeString(this.State);
        dest.writeString(this.VideoCallFee);
        dest.writeString(this.VoiceCallCharge);
        dest.writeString(this.Token);
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeString(this.Fanson);
        dest.writeString(this.Follow);
        dest.writeString(this.Signin);
        // Integral goes out as a double in the same slot where the reader calls readDouble.
        dest.writeDouble(this.Integral);
        dest.writeByte(this.ToDaySigninStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.SigninReward);
        dest.writeString(this.Code);
    }

    /**
     * Rebuilds an instance by reading back exactly the sequence writeToParcel produced; it is
     * protected, so outside code reaches it through CREATOR.
     */
    protected UserInfoBean(Parcel in) {
        this.Id = in.readString();
        this.HeadPortrait = in.readString();
        this.NickName = in.readString();
        this.Sex = in.readInt();
        this.Age = in.readString();
        this.Birthday = in.readString();
        this.City = in.readString();
        this.Signature = in.readString();
        this.Phone = in.readString();
        this.RefereesCode = in.readString();
        this.InvitationCode = in.readString();
        this.GoldBalance = in.readString();
        this.IntegralBalance = in.readString();
        this.CertificationPictures = in.readString();
        // Any nonzero byte reads back as true, so only 0 gives false.
        this.IsCertification = in.readByte() != 0;
        this.Depositbank = in.readString();
        this.OpenBranch = in.readString();
        this.VideoState = in.readByte() != 0;
        this.VoiceState = in.readByte() != 0;
        this.State = in.readString();
        this.VideoCallFee = in.readString();
        this.VoiceCallCharge = in.readString();
        this.Token = in.readString();
        this.Status = in.readByte() != 0;
        this.Fanson = in.readString();
        this.Follow = in.readString();
        this.Signin = in.readString();
        this.Integral = in.readDouble();
        this.ToDaySigninStatus = in.readByte() != 0;
        this.SigninReward = in.readString();
        this.Code = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling; createFromParcel
     * delegates to the Parcel constructor, and newArray returns a typed array whose slots are all
     * null.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
