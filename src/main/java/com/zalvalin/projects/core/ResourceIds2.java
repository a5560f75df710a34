/*
 * Keeps Android resource ids as public static final int constants that other code can read. The
 * first block stores decimal literals whose field names carry the same number in hexadecimal. For
 * example, resourceId7f0d003e holds 2131558462, and 0x7f0d003e is that same value. The second
 * block stores no numbers of its own and copies R.layout and R.style fields, so those values
 * follow R. There are no methods and no shared mutable state, and no field depends on another, so
 * declaration order has no effect.
 */
package com.zalvalin.projects.core;

/**
 * Resource identifiers.
 */
public final class ResourceIds2 {
	/**
	 * The name and the literal are kept separately, so editing one does not update the other. To
	 * check a pair, 0x7f0d0000 is 2131558400 and 0x3e is 62, so the value is 2131558400 + 62 =
	 * 2131558462.
	 */
	public static final int resourceId7f0d003e = 2131558462;
	/**
	 * Neighbouring lines step through different ranges at once (0x3e, 0xc9, 0x126). Declaration
	 * order therefore says nothing about value order.
	 */
	public static final int resourceId7f0d00c9 = 2131558601;
	public static final int resourceId7f0d0126 = 2131558694;
	public static final int resourceId7f0d003f = 2131558463;
	public static final int resourceId7f0d00ca = 2131558602;
	public static final int resourceId7f0d0127 = 2131558695;
	/**
	 * Values go from 0x3f straight to 0x42 here, so neighbouring ids are not always one apart.
	 * Work each value out from its own name, never from the line before it.
	 */
	public static final int resourceId7f0d0042 = 2131558466;
	public static final int resourceId7f0d00cb = 2131558603;
	public static final int resourceId7f0d0128 = 2131558696;
	public static final int resourceId7f0d0043 = 2131558467;
	public static final int resourceId7f0d00cd = 2131558605;
	public static final int resourceId7f0d0129 = 2131558697;
	public static final int resourceId7f0d0045 = 2131558469;
	public static final int resourceId7f0d00ce = 2131558606;
	public static final int resourceId7f0d012a = 2131558698;
	public static final int resourceId7f0d0046 = 2131558470;
	public static final int resourceId7f0d00cf = 2131558607;
	public static final int resourceId7f0d012c = 2131558700;
	public static final int resourceId7f0d0047 = 2131558471;
	public static final int resourceId7f0d00d0 = 2131558608;
	public static final int resourceId7f0d012d = 2131558701;
	public static final int resourceId7f0d0049 = 2131558473;
	public static final int resourceId7f0d00d1 = 2131558609;
	public static final int resourceId7f0d012e = 2131558702;
	public static final int resourceId7f0d004c = 2131558476;
	public static final int resourceId7f0d00d2 = 2131558610;
	public static final int resourceId7f0d012f = 2131558703;
	public static final int resourceId7f0d004d = 2131558477;
	public static final int resourceId7f0d00d3 = 2131558611;
	public static final int resourceId7f0d0130 = 2131558704;
	public static final int resourceId7f0d004e = 2131558478;
	public static final int resourceId7f0d00d4 = 2131558612;
	public static final int resourceId7f0d0131 = 2131558705;
	/**
	 * 0x60 is 96, so this field holds 2131558400 + 96 = 2131558496. After 0x4e the low run jumps
	 * by 18.
	 */
	public static final int resourceId7f0d0060 = 2131558496;
	public static final int resourceId7f0d00d5 = 2131558613;
	public static final int resourceId7f0d0132 = 2131558706;
	public static final int resourceId7f0d0061 = 2131558497;
	public static final int resourceId7f0d00d6 = 2131558614;
	public static final int resourceId7f0d0133 = 2131558707;
	public static final int resourceId7f0d0062 = 2131558498;
	/**
	 * 0xf4 is 244, which gives 2131558400 + 244 = 2131558644.
	 */
	public static final int resourceId7f0d00f4 = 2131558644;
	public static final int resourceId7f0d0134 = 2131558708;
	public static final int resourceId7f0d0064 = 2131558500;
	public static final int resourceId7f0d00f5 = 2131558645;
	public static final int resourceId7f0d013e = 2131558718;
	public static final int resourceId7f0d0065 = 2131558501;
	public static final int resourceId7f0d00f6 = 2131558646;
	public static final int resourceId7f0d013f = 2131558719;
	public static final int resourceId7f0d0067 = 2131558503;
	public static final int resourceId7f0d00f7 = 2131558647;
	public static final int resourceId7f0d0140 = 2131558720;
	public static final int resourceId7f0d0068 = 2131558504;
	public static final int resourceId7f0d00f8 = 2131558648;
	public static final int resourceId7f0d0146 = 2131558726;
	public static final int resourceId7f0d0069 = 2131558505;
	public static final int resourceId7f0d00f9 = 2131558649;
	public static final int resourceId7f0d0147 = 2131558727;
	public static final int resourceId7f0d006a = 2131558506;
	public static final int resourceId7f0d00fa = 2131558650;
	public static final int resourceId7f0d0148 = 2131558728;
	public static final int resourceId7f0d006b = 2131558507;
	public static final int resourceId7f0d00fb = 2131558651;
	public static final int resourceId7f0d0149 = 2131558729;
	public static final int resourceId7f0d006c = 2131558508;
	public static final int resourceId7f0d00fc = 2131558652;
	public static final int resourceId7f0d014a = 2131558730;
	public static final int resourceId7f0d006e = 2131558510;
	public static final int resourceId7f0d00fd = 2131558653;
	public static final int resourceId7f0d014c = 2131558732;
	public static final int resourceId7f0d006f = 2131558511;
	public static final int resourceId7f0d00fe = 2131558654;
	public static final int resourceId7f0d014e = 2131558734;
	public static final int resourceId7f0d0070 = 2131558512;
	/**
	 * This is the first entry above 0xff in its run: 0x0100 is 256, which gives 2131558656.
	 */
	public static final int resourceId7f0d0100 = 2131558656;
	public static final int resourceId7f0d014f = 2131558735;
	public static final int resourceId7f0d0071 = 2131558513;
	public static final int resourceId7f0d0101 = 2131558657;
	public static final int resourceId7f0d0150 = 2131558736;
	/**
	 * At 0x1c, or 28 above 2131558400, this is the smallest id in the class, yet it is declared
	 * after dozens of larger ones. Code looking for the lowest id cannot simply take the first
	 * field.
	 */
	public static final int resourceId7f0d001c = 2131558428;
	public static final int resourceId7f0d0072 = 2131558514;
	public static final int resourceId7f0d0104 = 2131558660;
	public static final int resourceId7f0d0151 = 2131558737;
	public static final int resourceId7f0d001d = 2131558429;
	public static final int resourceId7f0d0073 = 2131558515;
	public static final int resourceId7f0d0106 = 2131558662;
	public static final int resourceId7f0d0152 = 2131558738;
	public static final int resourceId7f0d001e = 2131558430;
	public static final int resourceId7f0d0074 = 2131558516;
	public static final int resourceId7f0d0107 = 2131558663;
	public static final int resourceId7f0d0153 = 2131558739;
	public static final int resourceId7f0d0022 = 2131558434;
	public static final int resourceId7f0d0077 = 2131558519;
	public static final int resourceId7f0d0108 = 2131558664;
	/**
	 * 0x0156 is 342, which gives 2131558400 + 342 = 2131558742.
	 */
	public static final int resourceId7f0d0156 = 2131558742;
	public static final int resourceId7f0d0023 = 2131558435;
	public static final int resourceId7f0d0078 = 2131558520;
	public static final int resourceId7f0d0109 = 2131558665;
	public static final int resourceId7f0d0157 = 2131558743;
	public static final int resourceId7f0d0024 = 2131558436;
	public static final int resourceId7f0d0079 = 2131558521;
	public static final int resourceId7f0d010a = 2131558666;
	public static final int resourceId7f0d0159 = 2131558745;
	public static final int resourceId7f0d0025 = 2131558437;
	public static final int resourceId7f0d007a = 2131558522;
	public static final int resourceId7f0d010b = 2131558667;
	/**
	 * 0x015a is 346, which gives 2131558746, the largest literal in the class.
	 */
	public static final int resourceId7f0d015a = 2131558746;
	public static final int resourceId7f0d0026 = 2131558438;
	public static final int resourceId7f0d007b = 2131558523;
	public static final int resourceId7f0d010c = 2131558668;
	public static final int resourceId7f0d0027 = 2131558439;
	public static final int resourceId7f0d007c = 2131558524;
	public static final int resourceId7f0d010d = 2131558669;
	public static final int resourceId7f0d0029 = 2131558441;
	public static final int resourceId7f0d007d = 2131558525;
	public static final int resourceId7f0d010e = 2131558670;
	public static final int resourceId7f0d002a = 2131558442;
	public static final int resourceId7f0d008c = 2131558540;
	public static final int resourceId7f0d0110 = 2131558672;
	public static final int resourceId7f0d002b = 2131558443;
	public static final int resourceId7f0d008d = 2131558541;
	public static final int resourceId7f0d0111 = 2131558673;
	public static final int resourceId7f0d002d = 2131558445;
	public static final int resourceId7f0d008e = 2131558542;
	public static final int resourceId7f0d0112 = 2131558674;
	public static final int resourceId7f0d002e = 2131558446;
	public static final int resourceId7f0d008f = 2131558543;
	public static final int resourceId7f0d0113 = 2131558675;
	public static final int resourceId7f0d002f = 2131558447;
	public static final int resourceId7f0d0090 = 2131558544;
	public static final int resourceId7f0d0118 = 2131558680;
	public static final int resourceId7f0d0030 = 2131558448;
	public static final int resourceId7f0d0091 = 2131558545;
	public static final int resourceId7f0d0119 = 2131558681;
	public static final int resourceId7f0d0031 = 2131558449;
	public static final int resourceId7f0d0092 = 2131558546;
	public static final int resourceId7f0d011a = 2131558682;
	public static final int resourceId7f0d0032 = 2131558450;
	public static final int resourceId7f0d0093 = 2131558547;
	public static final int resourceId7f0d011c = 2131558684;
	public static final int resourceId7f0d0033 = 2131558451;
	public static final int resourceId7f0d0094 = 2131558548;
	public static final int resourceId7f0d011d = 2131558685;
	public static final int resourceId7f0d0034 = 2131558452;
	/**
	 * 0xb1 is 177, which gives 2131558400 + 177 = 2131558577.
	 */
	public static final int resourceId7f0d00b1 = 2131558577;
	public static final int resourceId7f0d011e = 2131558686;
	public static final int resourceId7f0d0036 = 2131558454;
	public static final int resourceId7f0d00b2 = 2131558578;
	public static final int resourceId7f0d011f = 2131558687;
	public static final int resourceId7f0d0038 = 2131558456;
	public static final int resourceId7f0d00b3 = 2131558579;
	public static final int resourceId7f0d0120 = 2131558688;
	public static final int resourceId7f0d0039 = 2131558457;
	public static final int resourceId7f0d00b4 = 2131558580;
	public static final int resourceId7f0d0122 = 2131558690;
	public static final int resourceId7f0d003a = 2131558458;
	public static final int resourceId7f0d00b5 = 2131558581;
	public static final int resourceId7f0d0123 = 2131558691;
	public static final int resourceId7f0d003b = 2131558459;
	public static final int resourceId7f0d00b6 = 2131558582;
	public static final int resourceId7f0d0124 = 2131558692;
	public static final int resourceId7f0d003d = 2131558461;
	/**
	 * 0xb9 is 185, so this holds 2131558585. Like the rest of this block it is a fixed literal
	 * that will not follow changes to R.
	 */
	public static final int resourceId7f0d00b9 = 2131558585;
	public static final int resourceId7f0d0125 = 2131558693;

    // Fields that name their R resource (aapt gives the values).
    public static final int BaseProjectsBottomSheetDialog = R.layout.base_projects_bottom_sheet_dialog;
    /**
     * BodyL, BodyM and BodyS read R.style, not R.layout, so they are style ids. Passing one to a
     * layout inflater would not find a layout.
     */
    public static final int BodyL = R.style.BodyL;
    public static final int BodyM = R.style.BodyM;
    public static final int BodyS = R.style.BodyS;
    /**
     * R's field name follows the resource's file name. Renaming bottom_sheet_info_base.xml would
     * therefore change R.layout.bottom_sheet_info_base and has to be mirrored here and in
     * titleTextEditorLayoutId.
     */
    public static final int BottomSheetInfoBase = R.layout.bottom_sheet_info_base;
    public static final int BottomSheetInfoView = R.layout.bottom_sheet_info_view;
    public static final int Fragments_Login_launchpadError = R.layout.fragments_login_launchpad_error;
    public static final int Fragments_Login_launchpadLoading = R.layout.fragments_login_launchpad_loading;
    public static final int ProjectsNavigationView = R.layout.projects_navigation_view;
    /**
     * Each field reads R when the class is initialised, so it always matches the built resources,
     * unlike the literals above.
     */
    public static final int activitySettings = R.layout.activity_settings;
    public static final int entityDetailsLayoutId = R.layout.entity_details_layout_id;
    public static final int entityTitleItem = R.layout.entity_title_item;
    public static final int fileContainerItem = R.layout.file_container_item;
    public static final int fileListItem = R.layout.file_list_item;
    public static final int fragmentRootNavigation = R.layout.fragment_root_navigation;
    public static final int inputFields = R.layout.input_fields;
    public static final int item_tag_group = R.layout.item_tag_group;
    public static final int mainScreen = R.layout.main_screen;
    public static final int messageListItem = R.layout.message_list_item;
    public static final int milestonePeopleRow = R.layout.milestone_people_row;
    public static final int milestoneTitleRow = R.layout.milestone_title_row;
    public static final int my_day_task_list_item = R.layout.my_day_task_list_item;
    public static final int myday_events_header_view = R.layout.myday_events_header_view;
    public static final int myday_tasks_header_view = R.layout.myday_tasks_header_view;
    public static final int personContactDetailsActivity = R.layout.person_contact_details_activity;
    public static final int pickerGroupHeader = R.layout.picker_group_header;
    public static final int projects_category_view = R.layout.projects_category_view;
    public static final int projects_loading_text_view = R.layout.projects_loading_text_view;
    public static final int projects_send_button = R.layout.projects_send_button;
    public static final int recyclerViewWithToolbar = R.layout.recycler_view_with_toolbar;
    public static final int resourceIda2 = R.layout.resource_ida2;
    public static final int resourceIdb2 = R.layout.resource_idb2;
    public static final int round_button = R.layout.round_button;
    public static final int selectedPeople = R.layout.selected_people;
    public static final int textItem = R.layout.text_item;
    public static final int timeEntryTypeItemLayout = R.layout.time_entry_type_item_layout;
    /**
     * This reads the same R.layout.bottom_sheet_info_base as BottomSheetInfoBase, so the two
     * fields always hold equal values.
     */
    public static final int titleTextEditorLayoutId = R.layout.bottom_sheet_info_base;
}
