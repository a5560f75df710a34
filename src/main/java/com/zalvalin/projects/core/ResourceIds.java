package com.zalvalin.projects.core;

/**
 * Raw view resource ids, named by their value.
 */
public final class ResourceIds {
    /**
     * Each name is the hex form of its decimal value, e.g. ID_7F0800C0 is 0x7F0800C0, which is
     * 2131230912. When changing either part, keep both in agreement, or lookups by name will point
     * at a different id. These are compile-time constants, so callers hold inlined copies.
     * Changing a value takes effect only once those callers are recompiled. Because they are
     * constants, they can also be used as switch case labels.
     */
    public static final int ID_7F0800C0 = 2131230912;
    public static final int ID_7F08010A = 2131230986;
    public static final int ID_7F08016A = 2131231082;
    public static final int ID_7F0800C1 = 2131230913;
    public static final int ID_7F08010B = 2131230987;
    public static final int ID_7F08016B = 2131231083;
    public static final int ID_7F0800C2 = 2131230914;
    public static final int ID_7F08010C = 2131230988;
    public static final int ID_7F08016C = 2131231084;
    public static final int ID_7F0800C4 = 2131230916;
    public static final int ID_7F08010D = 2131230989;
    public static final int ID_7F08016D = 2131231085;
    public static final int ID_7F0800C5 = 2131230917;
    public static final int ID_7F080113 = 2131230995;
    public static final int ID_7F080171 = 2131231089;
    public static final int ID_7F0800C6 = 2131230918;
    public static final int ID_7F080116 = 2131230998;
    public static final int ID_7F080174 = 2131231092;
    public static final int ID_7F0800C7 = 2131230919;
    public static final int ID_7F08011D = 2131231005;
    public static final int ID_7F080175 = 2131231093;
    public static final int ID_7F0800CA = 2131230922;
    public static final int ID_7F080121 = 2131231009;
    public static final int ID_7F080176 = 2131231094;
    public static final int ID_7F0800CD = 2131230925;
    public static final int ID_7F080123 = 2131231011;
    public static final int ID_7F080177 = 2131231095;
    public static final int ID_7F0800CE = 2131230926;
    public static final int ID_7F080124 = 2131231012;
    public static final int ID_7F080179 = 2131231097;
    public static final int ID_7F0800D0 = 2131230928;
    public static final int ID_7F080125 = 2131231013;
    public static final int ID_7F08017A = 2131231098;
    public static final int ID_7F0800D1 = 2131230929;
    public static final int ID_7F080126 = 2131231014;
    public static final int ID_7F08017C = 2131231100;
    public static final int ID_7F0800D4 = 2131230932;
    public static final int ID_7F080127 = 2131231015;
    public static final int ID_7F0801B9 = 2131231161;
    public static final int ID_7F0800D5 = 2131230933;
    public static final int ID_7F080128 = 2131231016;
    public static final int ID_7F0800D6 = 2131230934;
    public static final int ID_7F080129 = 2131231017;
    public static final int ID_7F0800D7 = 2131230935;
    public static final int ID_7F08012C = 2131231020;
    public static final int ID_7F0800D8 = 2131230936;
    public static final int ID_7F080130 = 2131231024;
    public static final int ID_7F0800D9 = 2131230937;
    public static final int ID_7F080131 = 2131231025;
    public static final int ID_7F0800DA = 2131230938;
    public static final int ID_7F080132 = 2131231026;
    public static final int ID_7F0800DD = 2131230941;
    public static final int ID_7F080135 = 2131231029;
    public static final int ID_7F0800DE = 2131230942;
    public static final int ID_7F080136 = 2131231030;
    public static final int ID_7F0800DF = 2131230943;
    public static final int ID_7F080137 = 2131231031;
    public static final int ID_7F0800E1 = 2131230945;
    public static final int ID_7F080138 = 2131231032;
    public static final int ID_7F0800E2 = 2131230946;
    public static final int ID_7F080139 = 2131231033;
    public static final int ID_7F0800E3 = 2131230947;
    public static final int ID_7F08013A = 2131231034;
    public static final int ID_7F0800E4 = 2131230948;
    public static final int ID_7F08013B = 2131231035;

    /**
     * This group continues the same naming rule. The hex in each name must still equal its decimal
     * value, e.g. ID_7F080065 is 0x7F080065, which is 2131230821. The order of entries carries no
     * meaning.
     */
    public static final int ID_7F080065 = 2131230821;
    public static final int ID_7F0800E5 = 2131230949;
    public static final int ID_7F08013C = 2131231036;
    public static final int ID_7F080069 = 2131230825;
    public static final int ID_7F0800E6 = 2131230950;
    public static final int ID_7F08013D = 2131231037;
    public static final int ID_7F08006D = 2131230829;
    public static final int ID_7F0800E7 = 2131230951;
    public static final int ID_7F08013E = 2131231038;
    public static final int ID_7F080073 = 2131230835;
    public static final int ID_7F0800E8 = 2131230952;
    public static final int ID_7F08013F = 2131231039;
    public static final int ID_7F080074 = 2131230836;
    public static final int ID_7F0800E9 = 2131230953;
    public static final int ID_7F080140 = 2131231040;
    public static final int ID_7F080075 = 2131230837;
    public static final int ID_7F0800EA = 2131230954;
    public static final int ID_7F080141 = 2131231041;
    public static final int ID_7F080078 = 2131230840;
    public static final int ID_7F0800EB = 2131230955;
    public static final int ID_7F080142 = 2131231042;
    public static final int ID_7F08007E = 2131230846;
    public static final int ID_7F0800EC = 2131230956;
    public static final int ID_7F080143 = 2131231043;
    public static final int ID_7F08007F = 2131230847;
    public static final int ID_7F0800ED = 2131230957;
    public static final int ID_7F080146 = 2131231046;
    public static final int ID_7F0800AB = 2131230891;
    public static final int ID_7F0800EE = 2131230958;
    public static final int ID_7F08014C = 2131231052;
    public static final int ID_7F0800AC = 2131230892;
    public static final int ID_7F0800F0 = 2131230960;
    public static final int ID_7F08014E = 2131231054;
    public static final int ID_7F0800AE = 2131230894;
    public static final int ID_7F0800F1 = 2131230961;
    public static final int ID_7F08014F = 2131231055;
    public static final int ID_7F0800B1 = 2131230897;
    public static final int ID_7F0800F2 = 2131230962;
    public static final int ID_7F080150 = 2131231056;
    public static final int ID_7F0800B2 = 2131230898;
    public static final int ID_7F0800F3 = 2131230963;
    public static final int ID_7F080151 = 2131231057;
    public static final int ID_7F0800B3 = 2131230899;
    public static final int ID_7F0800F7 = 2131230967;
    public static final int ID_7F080159 = 2131231065;
    public static final int ID_7F0800B4 = 2131230900;
    public static final int ID_7F0800F8 = 2131230968;
    public static final int ID_7F08015A = 2131231066;
    public static final int ID_7F0800B5 = 2131230901;
    public static final int ID_7F0800F9 = 2131230969;
    public static final int ID_7F080160 = 2131231072;
    public static final int ID_7F0800B6 = 2131230902;
    public static final int ID_7F0800FB = 2131230971;
    public static final int ID_7F080161 = 2131231073;
    public static final int ID_7F0800B8 = 2131230904;
    public static final int ID_7F0800FD = 2131230973;
    public static final int ID_7F080162 = 2131231074;
    public static final int ID_7F0800B9 = 2131230905;
    public static final int ID_7F0800FE = 2131230974;
    public static final int ID_7F080163 = 2131231075;
    public static final int ID_7F0800BA = 2131230906;
    public static final int ID_7F0800FF = 2131230975;
    public static final int ID_7F080164 = 2131231076;
    public static final int ID_7F0800BB = 2131230907;
    public static final int ID_7F080101 = 2131230977;
    public static final int ID_7F080165 = 2131231077;
    public static final int ID_7F0800BC = 2131230908;
    public static final int ID_7F080102 = 2131230978;
    public static final int ID_7F080166 = 2131231078;
    public static final int ID_7F0800BD = 2131230909;
    public static final int ID_7F080103 = 2131230979;
    public static final int ID_7F080167 = 2131231079;
    public static final int ID_7F0800BE = 2131230910;
    public static final int ID_7F080104 = 2131230980;
    public static final int ID_7F080168 = 2131231080;
    public static final int ID_7F0800BF = 2131230911;
    public static final int ID_7F080108 = 2131230984;
    public static final int ID_7F080169 = 2131231081;
}
