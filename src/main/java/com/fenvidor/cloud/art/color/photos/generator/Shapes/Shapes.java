/*
 * A class's double-brace block is its instance initializer, which runs after PathWordsShapeBase's
 * field initializers, so a value such as mAspect is not reset to its default 1 afterward. The
 * block only records the kind and numbers; the path is built and fitted later, in initShape.
 * Classes given the same call and arguments, such as Halloween_5 and shape_mitten, produce
 * identical outlines. Each setter overwrites the kind, so only the last call in a block would
 * count.
 */
package com.fenvidor.cloud.art.color.photos.generator.Shapes;

import com.fenvidor.cloud.art.color.photos.generator.common.PathWordsShapeBase;

/**
 * The path shapes that WordShapes and WordContent list, looked up by class name, so the names
 * must stay as they are. Each is a plain placeholder outline; letters and numbers take the
 * outline of their glyph. Each picks its outline in an instance initializer, so it keeps the
 * implicit public no-arg constructor. The thumbnails in assets/shapethumb show the same outlines.
 */
public class Shapes {
    /**
     * heart(1f) makes the heart's box as wide as its unit height, so fitting scales it to nearly
     * the whole square. On a 1000 by 1500 canvas that square is 960 pixels a side, centred at
     * (500, 750).
     */
    public static class HeartWordsShape extends PathWordsShapeBase {{ heart(1f); }}
    /**
     * The letter comes from bold text at size 100 drawn on baseline y = 0, so the path lies mostly
     * above zero. initShape maps its bounds into the square, so both that offset and the size 100
     * drop out.
     */
    public static class Alphabet_a extends PathWordsShapeBase {{ glyph("A"); }}
    public static class Alphabet_b extends PathWordsShapeBase {{ glyph("B"); }}
    public static class Alphabet_c extends PathWordsShapeBase {{ glyph("C"); }}
    public static class Alphabet_d extends PathWordsShapeBase {{ glyph("D"); }}
    public static class Alphabet_e extends PathWordsShapeBase {{ glyph("E"); }}
    public static class Alphabet_f extends PathWordsShapeBase {{ glyph("F"); }}
    public static class Alphabet_g extends PathWordsShapeBase {{ glyph("G"); }}
    public static class Alphabet_h extends PathWordsShapeBase {{ glyph("H"); }}
    public static class Alphabet_i extends PathWordsShapeBase {{ glyph("I"); }}
    public static class Alphabet_j extends PathWordsShapeBase {{ glyph("J"); }}
    public static class Alphabet_k extends PathWordsShapeBase {{ glyph("K"); }}
    public static class Alphabet_l extends PathWordsShapeBase {{ glyph("L"); }}
    public static class Alphabet_m extends PathWordsShapeBase {{ glyph("M"); }}
    public static class Alphabet_n extends PathWordsShapeBase {{ glyph("N"); }}
    public static class Alphabet_o extends PathWordsShapeBase {{ glyph("O"); }}
    public static class Alphabet_p extends PathWordsShapeBase {{ glyph("P"); }}
    public static class Alphabet_q extends PathWordsShapeBase {{ glyph("Q"); }}
    public static class Alphabet_r extends PathWordsShapeBase {{ glyph("R"); }}
    public static class Alphabet_s extends PathWordsShapeBase {{ glyph("S"); }}
    public static class Alphabet_t extends PathWordsShapeBase {{ glyph("T"); }}
    public static class Alphabet_u extends PathWordsShapeBase {{ glyph("U"); }}
    public static class Alphabet_v extends PathWordsShapeBase {{ glyph("V"); }}
    public static class Alphabet_w extends PathWordsShapeBase {{ glyph("W"); }}
    public static class Alphabet_x extends PathWordsShapeBase {{ glyph("X"); }}
    public static class Alphabet_y extends PathWordsShapeBase {{ glyph("Y"); }}
    public static class Alphabet_z extends PathWordsShapeBase {{ glyph("Z"); }}
    /**
     * polygon(4) becomes star(4, cos 45°), about 0.707. That gives 8 vertices 45° apart, tips at
     * top, right, bottom and left, with each notch, e.g. (0.5, -0.5), lying on the straight edge.
     * The result is a diamond whose 2 by 2 bounds fill the square.
     */
    public static class Halloween_1 extends PathWordsShapeBase {{ polygon(4); }}
    /**
     * The box is 1 by 1 with corner radius 0.2 in box units. Scaled to 960 pixels, the corners get
     * a radius of 192 pixels.
     */
    public static class Halloween_2 extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    /**
     * 12 vertices 30° apart, first tip at the top. Tips sit at radius 1, notches at 0.6; a hexagon
     * would put them at cos 30°, about 0.866.
     */
    public static class Halloween_5 extends PathWordsShapeBase {{ star(6, .6f); }}
    /**
     * An ellipse 0.8 wide by 1 high, so height limits the fit. In a 960 square it is 960 high and
     * 768 wide.
     */
    public static class Halloween_6 extends PathWordsShapeBase {{ oval(.8f); }}
    /**
     * polygon(6) puts tips at the top and bottom. Its bounds are about 1.732 wide by 2 high, so
     * height limits the fit: 960 high, about 831 wide.
     */
    public static class Halloween_7 extends PathWordsShapeBase {{ polygon(6); }}
    public static class Halloween_8 extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class Halloween_9 extends PathWordsShapeBase {{ star(4, .45f); }}
    /**
     * Wider than high, so width limits the fit: 960 wide and 960 / 1.3, about 738, high.
     */
    public static class Halloween_15 extends PathWordsShapeBase {{ oval(1.3f); }}
    /**
     * polygon(5) uses notches at cos 36°, about 0.809. Tips at -90°, -18°, 54°, 126° and 198° give
     * bounds about 1.902 wide by 1.809 high. Width limits the fit, scale 960 / 1.902 ≈ 505, so the
     * shape is about 913 high.
     */
    public static class Halloween_16 extends PathWordsShapeBase {{ polygon(5); }}
    public static class Halloween_17 extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class Halloween_18 extends PathWordsShapeBase {{ star(8, .7f); }}
    /**
     * polygon(3) uses notches at cos 60° = 0.5, apex at the top. Bounds are 1.732 wide by 1.5
     * high, so at scale 960 / 1.732 ≈ 554 the triangle is 960 wide and about 831 high.
     */
    public static class Halloween_19 extends PathWordsShapeBase {{ polygon(3); }}
    public static class shape_puzzle extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class question_mark extends PathWordsShapeBase {{ glyph("?"); }}
    public static class sad_face extends PathWordsShapeBase {{ oval(1f); }}
    /**
     * polygon(8) has 16 vertices 22.5° apart, with notches at cos 22.5°, about 0.924. Its tips
     * reach all four sides, so it fills the square.
     */
    public static class shape_bell_1 extends PathWordsShapeBase {{ polygon(8); }}
    public static class shape_circle_love extends PathWordsShapeBase {{ oval(1f); }}
    public static class shape_face_love extends PathWordsShapeBase {{ oval(.85f); }}
    /**
     * The notches at 0.7 lie outside the triangle's edges, which sit at 0.5. Every corner
     * therefore points outward, giving a six-cornered convex outline.
     */
    public static class shape_fir_tree_3 extends PathWordsShapeBase {{ star(3, .7f); }}
    public static class shape_halloween_cat extends PathWordsShapeBase {{ star(7, .55f); }}
    /**
     * Aspects from 0.8 to 1.3 across these hearts widen the lobes step by step. Above an aspect of
     * 1 the box is wider than high, so width limits the fit.
     */
    public static class shape_heart_2 extends PathWordsShapeBase {{ heart(.8f); }}
    public static class shape_heart_3 extends PathWordsShapeBase {{ heart(.9f); }}
    public static class shape_heart_4 extends PathWordsShapeBase {{ heart(1.1f); }}
    public static class shape_heart_5 extends PathWordsShapeBase {{ heart(1.2f); }}
    public static class shape_heart_6 extends PathWordsShapeBase {{ heart(1.3f); }}
    public static class shape_heart_keyhole extends PathWordsShapeBase {{ heart(.85f); }}
    public static class shape_human_skull extends PathWordsShapeBase {{ oval(.85f); }}
    public static class shape_human_skull_2 extends PathWordsShapeBase {{ oval(1.15f); }}
    /**
     * Box 1.5 by 1, so in a 960 square it is 960 wide and 640 high, with corner radius 0.1 of that
     * height.
     */
    public static class shape_love_letter extends PathWordsShapeBase {{ roundRect(1.5f, .1f); }}
    public static class shape_love_lock extends PathWordsShapeBase {{ polygon(4); }}
    public static class shape_love_pin_2 extends PathWordsShapeBase {{ heart(.75f); }}
    public static class shape_mars_sign extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class shape_mitten extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class shape_pumpkin extends PathWordsShapeBase {{ oval(1.15f); }}
    public static class shape_pumpkin_2 extends PathWordsShapeBase {{ oval(1f); }}
    /**
     * Notches at 0.4 of the tip radius cut deep, leaving narrow arms. Since a word must lie wholly
     * inside, only small boxes fit there.
     */
    public static class shape_snowflakes_1 extends PathWordsShapeBase {{ star(6, .4f); }}
    /**
     * 16 vertices 22.5° apart, with notches even deeper, at 0.35.
     */
    public static class shape_snowflakes_2 extends PathWordsShapeBase {{ star(8, .35f); }}
    public static class shape_speech_bubble_love extends PathWordsShapeBase {{ oval(1.4f); }}
    public static class shape_star extends PathWordsShapeBase {{ star(5, .45f); }}
    public static class number_1 extends PathWordsShapeBase {{ glyph("1"); }}
    public static class number_2 extends PathWordsShapeBase {{ glyph("2"); }}
    public static class number_3 extends PathWordsShapeBase {{ glyph("3"); }}
    public static class number_4 extends PathWordsShapeBase {{ glyph("4"); }}
    public static class number_5 extends PathWordsShapeBase {{ glyph("5"); }}
    public static class number_6 extends PathWordsShapeBase {{ glyph("6"); }}
    public static class number_7 extends PathWordsShapeBase {{ glyph("7"); }}
    public static class number_8 extends PathWordsShapeBase {{ glyph("8"); }}
    public static class number_9 extends PathWordsShapeBase {{ glyph("9"); }}
    /**
     * glyph takes any string; "10" becomes one path holding both digits, fitted as a single block.
     */
    public static class number_10 extends PathWordsShapeBase {{ glyph("10"); }}
    public static class airplane extends PathWordsShapeBase {{ oval(.8f); }}
    public static class alarm_clock extends PathWordsShapeBase {{ oval(.95f); }}
    public static class anchor extends PathWordsShapeBase {{ polygon(6); }}
    public static class apple_logo extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class beverage_cocktail extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class beverage_juice extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class book extends PathWordsShapeBase {{ roundRect(1.3f, .05f); }}
    public static class bulb_on extends PathWordsShapeBase {{ polygon(5); }}
    public static class camera extends PathWordsShapeBase {{ roundRect(1.4f, .2f); }}
    public static class carnival_mask extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class church extends PathWordsShapeBase {{ polygon(5); }}
    public static class cloud extends PathWordsShapeBase {{ oval(1.6f); }}
    public static class color_picker extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class count_two_hand extends PathWordsShapeBase {{ polygon(3); }}
    public static class cube extends PathWordsShapeBase {{ polygon(6); }}
    public static class devil extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class dionysus extends PathWordsShapeBase {{ polygon(8); }}
    public static class dress_girl extends PathWordsShapeBase {{ star(7, .55f); }}
    /**
     * A zero radius gives square corners, a plain 1.5 by 1 rectangle.
     */
    public static class flag extends PathWordsShapeBase {{ roundRect(1.5f, 0f); }}
    public static class graduation extends PathWordsShapeBase {{ polygon(4); }}
    public static class grass extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    /**
     * The outline of the plus character; ic_addon gets the same one.
     */
    public static class greek_cross extends PathWordsShapeBase {{ glyph("+"); }}
    public static class guiter extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class hand extends PathWordsShapeBase {{ oval(.8f); }}
    public static class hand_welcome extends PathWordsShapeBase {{ polygon(6); }}
    public static class heart_shepd_pendant extends PathWordsShapeBase {{ heart(.9f); }}
    public static class horse_standing extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class ic_gallery extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class kledy extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class lion_head_symbol extends PathWordsShapeBase {{ polygon(5); }}
    public static class lion_head_side extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class magic_wand extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class maple_leaf extends PathWordsShapeBase {{ star(5, .6f); }}
    public static class men extends PathWordsShapeBase {{ polygon(3); }}
    public static class microphone extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    /**
     * The outline of the dollar character in the bold default typeface.
     */
    public static class money extends PathWordsShapeBase {{ glyph("$"); }}
    public static class money_bag extends PathWordsShapeBase {{ polygon(8); }}
    /**
     * Same call and text as Alphabet_c, so the same outline.
     */
    public static class moon extends PathWordsShapeBase {{ glyph("C"); }}
    public static class parachute extends PathWordsShapeBase {{ star(7, .55f); }}
    public static class pen extends PathWordsShapeBase {{ polygon(4); }}
    public static class present_box extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class psi_1 extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class recycle_bin extends PathWordsShapeBase {{ oval(.8f); }}
    public static class royal_crown extends PathWordsShapeBase {{ polygon(6); }}
    public static class shape_flower extends PathWordsShapeBase {{ star(8, .6f); }}
    public static class shield extends PathWordsShapeBase {{ polygon(5); }}
    public static class shopping_cart extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class target extends PathWordsShapeBase {{ oval(1f); }}
    public static class thumbs_up extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class toy extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class tram extends PathWordsShapeBase {{ polygon(5); }}
    public static class tree extends PathWordsShapeBase {{ polygon(3); }}
    public static class umbrella extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class user_shield extends PathWordsShapeBase {{ polygon(5); }}
    public static class new_star extends PathWordsShapeBase {{ star(5, .5f); }}
    public static class new_Airpalne extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class new_Harmmer extends PathWordsShapeBase {{ polygon(3); }}
    /**
     * Width limits the fit: 960 wide and 960 / 1.7, about 565, high.
     */
    public static class new_Cloude extends PathWordsShapeBase {{ oval(1.7f); }}
    public static class new_Chesshorse extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class new_Femaleandmale extends PathWordsShapeBase {{ polygon(8); }}
    public static class new_Fireextinguisher extends PathWordsShapeBase {{ star(7, .55f); }}
    public static class new_OM extends PathWordsShapeBase {{ polygon(4); }}
    public static class new_Photoshutter extends PathWordsShapeBase {{ polygon(8); }}
    public static class new_BeerGlass extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class new_Birds1 extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class new_Birds2 extends PathWordsShapeBase {{ oval(.8f); }}
    public static class new_Cube extends PathWordsShapeBase {{ polygon(6); }}
    public static class new_Drop extends PathWordsShapeBase {{ oval(.7f); }}
    public static class new_Gun extends PathWordsShapeBase {{ polygon(6); }}
    public static class new_Trisul extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class new_Tree extends PathWordsShapeBase {{ polygon(3); }}
    public static class new_Trophy extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class new_Leaf extends PathWordsShapeBase {{ oval(.6f); }}
    public static class new_Key extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class new_Fish extends PathWordsShapeBase {{ polygon(5); }}
    /**
     * Height limits the fit: 960 high and 480 wide, corner radius 0.1 of the height.
     */
    public static class new_Mobile extends PathWordsShapeBase {{ roundRect(.5f, .1f); }}
    public static class new_PeacockFeather extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class new_Flower extends PathWordsShapeBase {{ star(6, .65f); }}
    /**
     * 20 vertices 18° apart; with notches at 0.8 the points are shallow.
     */
    public static class new_Rose extends PathWordsShapeBase {{ star(10, .8f); }}
    public static class new_Ghost extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class new_Swastika extends PathWordsShapeBase {{ polygon(3); }}
    public static class new_Yoga extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class new_Man extends PathWordsShapeBase {{ polygon(8); }}
    public static class new_Car extends PathWordsShapeBase {{ star(7, .55f); }}
    public static class new_Groot extends PathWordsShapeBase {{ polygon(4); }}
    public static class new_cake extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class new_Bell extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class new_IceCream extends PathWordsShapeBase {{ oval(.8f); }}
    public static class ic_death extends PathWordsShapeBase {{ oval(1.15f); }}
    public static class ic_ghost extends PathWordsShapeBase {{ polygon(6); }}
    public static class ic_heart_eyes extends PathWordsShapeBase {{ oval(.85f); }}
    public static class ic_girl extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class ic_star extends PathWordsShapeBase {{ star(5, .4f); }}
    public static class ic_robot extends PathWordsShapeBase {{ oval(.85f); }}
    public static class ic_cool extends PathWordsShapeBase {{ oval(1f); }}
    public static class ic_teenager extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class ic_poop extends PathWordsShapeBase {{ oval(1f); }}
    public static class ic_angry extends PathWordsShapeBase {{ oval(.85f); }}
    public static class ic_alien extends PathWordsShapeBase {{ oval(.85f); }}
    public static class ic_little_girl extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class ic_tall_hat extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_autumn extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class ic_halloween_party extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class ic_spider extends PathWordsShapeBase {{ polygon(3); }}
    public static class ic_vinyl extends PathWordsShapeBase {{ oval(1f); }}
    public static class ic_beard extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class ic_joy extends PathWordsShapeBase {{ oval(1.15f); }}
    public static class ic_find extends PathWordsShapeBase {{ polygon(8); }}
    public static class ic_keyhole extends PathWordsShapeBase {{ star(7, .55f); }}
    public static class ic_screwdriver extends PathWordsShapeBase {{ polygon(4); }}
    public static class ic_beard1 extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class ic_addon extends PathWordsShapeBase {{ glyph("+"); }}
    public static class ic_suitcase extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class ic_confusing extends PathWordsShapeBase {{ oval(1.15f); }}
    public static class ic_blow_kiss extends PathWordsShapeBase {{ oval(1f); }}
    /**
     * 24 vertices 15° apart, the most in this set, with shallow notches at 0.8.
     */
    public static class ic_settings extends PathWordsShapeBase {{ star(12, .8f); }}
    public static class ic_cloud_computing extends PathWordsShapeBase {{ oval(1.5f); }}
    public static class ic_like extends PathWordsShapeBase {{ oval(.8f); }}
    public static class ic_clover extends PathWordsShapeBase {{ star(4, .6f); }}
    public static class ic_tinder extends PathWordsShapeBase {{ polygon(6); }}
    public static class ic_maps_and_flags extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class ic_home extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_comment extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class ic_woman extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class ic_avatar extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_headphones extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class ic_moustache extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class ic_male_university_graduate_silhouette_with_the_cap extends PathWordsShapeBase {{ polygon(3); }}
    public static class ic_comb extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class ic_snapchat extends PathWordsShapeBase {{ polygon(8); }}
    public static class ic_musical_note extends PathWordsShapeBase {{ star(7, .55f); }}
    public static class ic_hold extends PathWordsShapeBase {{ polygon(4); }}
    public static class ic_turtle extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class ic_door_key extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class ic_quill extends PathWordsShapeBase {{ oval(.8f); }}
    public static class ic_visibility extends PathWordsShapeBase {{ polygon(6); }}
    public static class ic_silent extends PathWordsShapeBase {{ oval(1f); }}
    public static class ic_sceptic extends PathWordsShapeBase {{ oval(1.15f); }}
    public static class ic_music_player extends PathWordsShapeBase {{ roundRect(1.5f, .3f); }}
    public static class ic_music_guitar extends PathWordsShapeBase {{ star(4, .45f); }}
    public static class ic_standing_up_man extends PathWordsShapeBase {{ oval(1.3f); }}
    public static class ic_pin extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_car extends PathWordsShapeBase {{ roundRect(.7f, .3f); }}
    public static class ic_cable_car_cabin extends PathWordsShapeBase {{ star(8, .7f); }}
    public static class ic_route extends PathWordsShapeBase {{ polygon(3); }}
    public static class ic_shopping_bag extends PathWordsShapeBase {{ roundRect(1.2f, .5f); }}
    public static class ic_hourglass extends PathWordsShapeBase {{ polygon(8); }}
    public static class ic_clock extends PathWordsShapeBase {{ oval(1f); }}
    public static class ic_grinning extends PathWordsShapeBase {{ oval(1f); }}
    public static class ic_wink extends PathWordsShapeBase {{ oval(.85f); }}
    /**
     * The box is 1.15 wide by about 1 high, so width limits the fit.
     */
    public static class ic_devil_heart_with_two_horns extends PathWordsShapeBase {{ heart(1.15f); }}
    public static class ic_black_cross_shield extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_house1 extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_pin_with_large extends PathWordsShapeBase {{ star(7, .55f); }}
    public static class ic_web_page_home extends PathWordsShapeBase {{ polygon(5); }}
    public static class ic_hot_cup_of_coffee extends PathWordsShapeBase {{ polygon(4); }}
    public static class ic_mammal_seal_shape extends PathWordsShapeBase {{ roundRect(1f, .2f); }}
    public static class ic_rabbit_shape extends PathWordsShapeBase {{ star(6, .6f); }}
    public static class ic_seal extends PathWordsShapeBase {{ oval(.8f); }}
    public static class ic_ray extends PathWordsShapeBase {{ polygon(6); }}
    /**
     * The same triangle as Halloween_19, fitted the same way.
     */
    public static class ic_warning extends PathWordsShapeBase {{ polygon(3); }}
}
