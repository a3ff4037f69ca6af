/*
 * Holds lookup tables of int values: thirty-three arrays read by position, plus named int
 * constants that give positions within them, where a constant named styleableNIndexK holds K and
 * indexes the array styleableN. A reader pairs an array with one of its own index constants, so
 * styleable3[styleable3Index5] yields 16843087. The constants are compile-time values copied into
 * calling code, while the arrays are built once by the static block when the class is first
 * initialized. Nothing in the class writes to the arrays after that, and the index constants stay
 * correct only while each array keeps its entries in the same order.
 */
package app.resources;

/**
 * Attribute sets of styleable resources, each followed in declaration order by the
 * indices of its attributes within that set.
 */
public final class AttrIds {
  /**
   * Each int constant here is a compile-time constant, so the Java compiler copies its value into
   * every class that reads it. Changing a value has no effect on callers until they are
   * recompiled, and reading one does not initialize AttrIds. The constants for different sets are
   * interleaved, so the number in the name, not the place in this list, tells which array a
   * constant indexes.
   */
  public static final int styleable3Index2 = 2;
  public static final int styleable6Index1 = 1;
  public static final int styleable29Index9 = 9;
  public static final int styleable31Index45 = 45;
  public static final int styleable3Index3 = 3;
  public static final int styleable6Index2 = 2;
  public static final int styleable14Index0 = 0;
  public static final int styleable26Index0 = 0;
  public static final int styleable29Index10 = 10;
  public static final int styleable31Index46 = 46;
  public static final int styleable3Index4 = 4;
  public static final int styleable14Index1 = 1;
  public static final int styleable26Index1 = 1;
  public static final int styleable29Index12 = 12;
  public static final int styleable31Index47 = 47;
  public static final int styleable3Index5 = 5;
  public static final int styleable7Index0 = 0;
  public static final int styleable14Index2 = 2;
  public static final int styleable26Index2 = 2;
  public static final int styleable29Index14 = 14;
  public static final int styleable31Index48 = 48;
  public static final int styleable3Index6 = 6;
  public static final int styleable7Index1 = 1;
  public static final int styleable26Index3 = 3;
  public static final int styleable31Index49 = 49;
  public static final int styleable3Index7 = 7;
  public static final int styleable15Index1 = 1;
  public static final int styleable26Index4 = 4;
  public static final int styleable30Index0 = 0;
  public static final int styleable31Index50 = 50;
  public static final int styleable3Index8 = 8;
  public static final int styleable8Index0 = 0;
  public static final int styleable15Index2 = 2;
  public static final int styleable26Index5 = 5;
  public static final int styleable31Index51 = 51;
  public static final int styleable3Index9 = 9;
  public static final int styleable8Index1 = 1;
  public static final int styleable15Index3 = 3;
  public static final int styleable26Index6 = 6;
  public static final int styleable31Index0 = 0;
  public static final int styleable31Index52 = 52;
  public static final int styleable3Index10 = 10;
  public static final int styleable8Index2 = 2;
  public static final int styleable15Index4 = 4;
  public static final int styleable26Index7 = 7;
  public static final int styleable31Index1 = 1;
  public static final int styleable31Index53 = 53;
  public static final int styleable3Index11 = 11;
  public static final int styleable8Index3 = 3;
  public static final int styleable15Index6 = 6;
  public static final int styleable26Index8 = 8;
  public static final int styleable31Index2 = 2;
  public static final int styleable31Index54 = 54;
  public static final int styleable3Index12 = 12;
  public static final int styleable8Index4 = 4;
  public static final int styleable15Index7 = 7;
  public static final int styleable26Index9 = 9;
  public static final int styleable31Index3 = 3;
  public static final int styleable31Index57 = 57;
  public static final int styleable3Index13 = 13;
  public static final int styleable8Index5 = 5;
  public static final int styleable15Index8 = 8;
  public static final int styleable31Index4 = 4;
  public static final int styleable31Index58 = 58;
  public static final int styleable3Index14 = 14;
  public static final int styleable8Index6 = 6;
  public static final int styleable15Index9 = 9;
  public static final int styleable27Index0 = 0;
  public static final int styleable31Index5 = 5;
  public static final int styleable31Index59 = 59;
  public static final int styleable3Index15 = 15;
  public static final int styleable8Index7 = 7;
  public static final int styleable27Index2 = 2;
  public static final int styleable31Index6 = 6;
  public static final int styleable31Index60 = 60;
  public static final int styleable3Index16 = 16;
  public static final int styleable8Index8 = 8;
  public static final int styleable16Index0 = 0;
  public static final int styleable27Index3 = 3;
  public static final int styleable31Index7 = 7;
  public static final int styleable31Index61 = 61;
  public static final int styleable3Index17 = 17;
  public static final int styleable8Index9 = 9;
  public static final int styleable16Index1 = 1;
  public static final int styleable27Index4 = 4;
  public static final int styleable31Index8 = 8;
  public static final int styleable31Index62 = 62;
  public static final int styleable3Index18 = 18;
  public static final int styleable8Index10 = 10;
  public static final int styleable16Index2 = 2;
  public static final int styleable27Index5 = 5;
  public static final int styleable31Index9 = 9;
  public static final int styleable31Index63 = 63;
  public static final int styleable3Index19 = 19;
  public static final int styleable8Index11 = 11;
  public static final int styleable16Index3 = 3;
  public static final int styleable27Index6 = 6;
  public static final int styleable31Index10 = 10;
  /**
   * Highest index declared for styleable31, which has 65 entries, so this names its last slot:
   * styleable31[64] is 2130903941.
   */
  public static final int styleable31Index64 = 64;
  public static final int styleable3Index20 = 20;
  public static final int styleable8Index12 = 12;
  public static final int styleable16Index4 = 4;
  public static final int styleable27Index7 = 7;
  public static final int styleable31Index11 = 11;
  public static final int styleable3Index21 = 21;
  public static final int styleable8Index15 = 15;
  public static final int styleable16Index5 = 5;
  public static final int styleable27Index8 = 8;
  public static final int styleable31Index12 = 12;
  public static final int styleable32Index0 = 0;
  public static final int styleable3Index22 = 22;
  public static final int styleable8Index16 = 16;
  public static final int styleable16Index6 = 6;
  public static final int styleable27Index9 = 9;
  public static final int styleable31Index13 = 13;
  public static final int styleable32Index1 = 1;
  public static final int styleable3Index23 = 23;
  public static final int styleable16Index7 = 7;
  public static final int styleable27Index10 = 10;
  public static final int styleable31Index14 = 14;
  public static final int styleable32Index2 = 2;
  public static final int styleable3Index24 = 24;
  public static final int styleable9Index0 = 0;
  public static final int styleable16Index8 = 8;
  public static final int styleable27Index11 = 11;
  public static final int styleable31Index15 = 15;
  public static final int styleable3Index25 = 25;
  public static final int styleable16Index9 = 9;
  public static final int styleable27Index12 = 12;
  public static final int styleable31Index16 = 16;
  public static final int styleable33Index0 = 0;
  public static final int styleable3Index26 = 26;
  public static final int styleable10Index0 = 0;
  public static final int styleable27Index13 = 13;
  public static final int styleable31Index17 = 17;
  public static final int styleable33Index1 = 1;
  public static final int styleable3Index27 = 27;
  public static final int styleable10Index1 = 1;
  public static final int styleable17Index0 = 0;
  public static final int styleable27Index14 = 14;
  public static final int styleable31Index18 = 18;
  public static final int styleable33Index2 = 2;
  public static final int styleable3Index28 = 28;
  public static final int styleable17Index1 = 1;
  public static final int styleable27Index15 = 15;
  public static final int styleable31Index19 = 19;
  public static final int styleable33Index3 = 3;
  public static final int styleable1Index0 = 0;
  public static final int styleable3Index29 = 29;
  public static final int styleable11Index0 = 0;
  public static final int styleable27Index16 = 16;
  public static final int styleable31Index20 = 20;
  public static final int styleable33Index4 = 4;
  public static final int styleable1Index1 = 1;
  public static final int styleable3Index30 = 30;
  public static final int styleable11Index1 = 1;
  public static final int styleable18Index0 = 0;
  public static final int styleable27Index17 = 17;
  public static final int styleable31Index21 = 21;
  public static final int styleable33Index5 = 5;
  public static final int styleable1Index2 = 2;
  public static final int styleable3Index31 = 31;
  public static final int styleable11Index2 = 2;
  public static final int styleable18Index1 = 1;
  public static final int styleable27Index18 = 18;
  public static final int styleable31Index22 = 22;
  public static final int styleable33Index6 = 6;
  public static final int styleable3Index32 = 32;
  public static final int styleable27Index19 = 19;
  public static final int styleable31Index23 = 23;
  public static final int styleable33Index7 = 7;
  public static final int styleable2Index0 = 0;
  public static final int styleable3Index33 = 33;
  public static final int styleable12Index0 = 0;
  public static final int styleable19Index0 = 0;
  public static final int styleable27Index20 = 20;
  public static final int styleable31Index24 = 24;
  public static final int styleable2Index1 = 1;
  public static final int styleable3Index34 = 34;
  public static final int styleable19Index1 = 1;
  public static final int styleable27Index21 = 21;
  public static final int styleable31Index25 = 25;
  public static final int styleable2Index2 = 2;
  public static final int styleable3Index35 = 35;
  public static final int styleable13Index0 = 0;
  public static final int styleable31Index26 = 26;
  public static final int styleable2Index3 = 3;
  public static final int styleable3Index36 = 36;
  public static final int styleable13Index1 = 1;
  public static final int styleable20Index0 = 0;
  public static final int styleable28Index0 = 0;
  public static final int styleable31Index27 = 27;
  public static final int styleable2Index4 = 4;
  public static final int styleable3Index37 = 37;
  public static final int styleable13Index2 = 2;
  public static final int styleable20Index1 = 1;
  public static final int styleable28Index1 = 1;
  public static final int styleable31Index28 = 28;
  public static final int styleable2Index5 = 5;
  /**
   * styleable3 has 42 entries, so its positions run from 0 to 41; position 39 holds 2130903886,
   * and position 37 holds 2130903876.
   */
  public static final int styleable3Index39 = 39;
  public static final int styleable13Index3 = 3;
  public static final int styleable20Index2 = 2;
  public static final int styleable28Index2 = 2;
  public static final int styleable31Index29 = 29;
  public static final int styleable2Index6 = 6;
  public static final int styleable3Index40 = 40;
  public static final int styleable13Index4 = 4;
  public static final int styleable28Index3 = 3;
  public static final int styleable31Index30 = 30;
  public static final int styleable2Index7 = 7;
  public static final int styleable3Index41 = 41;
  public static final int styleable13Index5 = 5;
  public static final int styleable21Index0 = 0;
  public static final int styleable28Index4 = 4;
  public static final int styleable31Index31 = 31;
  public static final int styleable2Index8 = 8;
  public static final int styleable13Index6 = 6;
  public static final int styleable21Index1 = 1;
  public static final int styleable28Index5 = 5;
  public static final int styleable31Index32 = 32;
  public static final int styleable2Index9 = 9;
  public static final int styleable4Index0 = 0;
  public static final int styleable13Index7 = 7;
  public static final int styleable21Index2 = 2;
  public static final int styleable28Index6 = 6;
  public static final int styleable31Index33 = 33;
  public static final int styleable2Index10 = 10;
  public static final int styleable4Index1 = 1;
  public static final int styleable13Index8 = 8;
  public static final int styleable28Index7 = 7;
  public static final int styleable31Index34 = 34;
  public static final int styleable2Index11 = 11;
  public static final int styleable4Index2 = 2;
  public static final int styleable13Index9 = 9;
  public static final int styleable22Index0 = 0;
  public static final int styleable31Index35 = 35;
  public static final int styleable2Index12 = 12;
  public static final int styleable4Index3 = 3;
  public static final int styleable13Index10 = 10;
  public static final int styleable22Index1 = 1;
  public static final int styleable29Index0 = 0;
  public static final int styleable31Index36 = 36;
  public static final int styleable2Index13 = 13;
  public static final int styleable4Index4 = 4;
  public static final int styleable13Index11 = 11;
  public static final int styleable22Index2 = 2;
  public static final int styleable29Index1 = 1;
  public static final int styleable31Index37 = 37;
  public static final int styleable2Index14 = 14;
  public static final int styleable4Index5 = 5;
  public static final int styleable13Index12 = 12;
  public static final int styleable29Index2 = 2;
  public static final int styleable31Index38 = 38;
  public static final int styleable2Index15 = 15;
  public static final int styleable4Index6 = 6;
  public static final int styleable13Index13 = 13;
  public static final int styleable23Index0 = 0;
  public static final int styleable29Index3 = 3;
  public static final int styleable31Index39 = 39;
  public static final int styleable2Index16 = 16;
  public static final int styleable13Index14 = 14;
  public static final int styleable29Index4 = 4;
  public static final int styleable31Index40 = 40;
  public static final int styleable2Index17 = 17;
  public static final int styleable5Index0 = 0;
  public static final int styleable13Index15 = 15;
  public static final int styleable24Index0 = 0;
  public static final int styleable29Index5 = 5;
  public static final int styleable31Index41 = 41;
  public static final int styleable5Index1 = 1;
  public static final int styleable13Index16 = 16;
  public static final int styleable24Index1 = 1;
  public static final int styleable29Index6 = 6;
  public static final int styleable31Index42 = 42;
  /**
   * styleable3[0] is 16842804, and the same value is also first in styleable21, styleable32 and
   * styleable33, so one value can sit at index 0 in several sets.
   */
  public static final int styleable3Index0 = 0;
  public static final int styleable13Index19 = 19;
  public static final int styleable29Index7 = 7;
  public static final int styleable31Index43 = 43;
  public static final int styleable3Index1 = 1;
  public static final int styleable6Index0 = 0;
  public static final int styleable13Index20 = 20;
  public static final int styleable25Index0 = 0;
  public static final int styleable29Index8 = 8;
  public static final int styleable31Index44 = 44;
  /**
   * These arrays are blank finals, so Java requires each to be assigned exactly once in the static
   * block below. final fixes the reference, not the elements: every reader shares one array
   * object, and its element order is what the index constants depend on.
   */
  public static final int[] styleable1;
  public static final int[] styleable2;
  public static final int[] styleable3;
  public static final int[] styleable4;
  public static final int[] styleable5;
  public static final int[] styleable6;
  public static final int[] styleable7;
  public static final int[] styleable8;
  public static final int[] styleable9;
  public static final int[] styleable10;
  public static final int[] styleable11;
  public static final int[] styleable12;
  public static final int[] styleable13;
  public static final int[] styleable14;
  public static final int[] styleable15;
  public static final int[] styleable16;
  public static final int[] styleable17;
  public static final int[] styleable18;
  public static final int[] styleable19;
  public static final int[] styleable20;
  public static final int[] styleable21;
  public static final int[] styleable22;
  public static final int[] styleable23;
  public static final int[] styleable24;
  public static final int[] styleable25;
  public static final int[] styleable26;
  public static final int[] styleable27;
  public static final int[] styleable28;
  public static final int[] styleable29;
  public static final int[] styleable30;
  public static final int[] styleable31;
  public static final int[] styleable32;
  public static final int[] styleable33;

  static {
    // Assignments run in this listed order during class initialization, which is not numeric
    // order; no array refers to another, so the order does not change any result. styleable11 has
    // three entries, and styleable11Index0 to styleable11Index2 reach each of them.
    styleable11 = new int[] {
          16843017
        , 16843264
        , 2130903494
        };

    // Single entry, read through styleable12Index0.
    styleable12 = new int[] {
          16843296
        };

    // Ten entries, positions 0 to 9; styleable15Index9 reads 2130904141, the largest value in this
    // class.
    styleable15 = new int[] {
          16843277
        , 2130903353
        , 2130903354
        , 2130903355
        , 2130903356
        , 2130903783
        , 2130903843
        , 2130904139
        , 2130904140
        , 2130904141
        };

    // Two entries with the same values as styleable18, but a separate array object, so comparing
    // the two with == gives false while Arrays.equals gives true.
    styleable17 = new int[] {
          2130903169
        , 2130904111
        };

    // Three entries: one value below 17 million, then two above 2.13 billion. Arrays here that
    // hold both kinds put the smaller values first.
    styleable32 = new int[] {
          16842804
        , 2130903410
        , 2130903411
        };

    // Single entry, 2130903132, read through styleable25Index0.
    styleable25 = new int[] {
          2130903132
        };

    // Single entry, 2130903712, which is also styleable6[1]. Positions belong to each array, so
    // the same value is reached through styleable23Index0 here and through styleable6Index1 there.
    styleable23 = new int[] {
          2130903712
        };

    // Single entry, equal to styleable7[0].
    styleable9 = new int[] {
          2130903125
        };

    // 22 entries, positions 0 to 21. Values in every array here rise from first to last, and each
    // index constant fixes a position. Adding a value between 16842788 and 16843078 would shift
    // every later entry one slot, and styleable27Index2 would then read the new value instead of
    // 16843078.
    styleable27 = new int[] {
          16842766
        , 16842788
        , 16843078
        , 16843486
        , 16843487
        , 2130903500
        , 2130903501
        , 2130903582
        , 2130903583
        , 2130904047
        , 2130904048
        , 2130904049
        , 2130904050
        , 2130904051
        , 2130904055
        , 2130904056
        , 2130904057
        , 2130904061
        , 2130904091
        , 2130904092
        , 2130904093
        , 2130904095
        };

    // Ten entries, covered by styleable26Index0 to styleable26Index9, so
    // styleable26[styleable26Index5] gives 2130903329.
    styleable26 = new int[] {
          2130903323
        , 2130903324
        , 2130903325
        , 2130903326
        , 2130903327
        , 2130903329
        , 2130903330
        , 2130903331
        , 2130903332
        , 2130903333
        };

    // Same two values as styleable17, in the same order, read through styleable18Index0 and
    // styleable18Index1.
    styleable18 = new int[] {
          2130903169
        , 2130904111
        };

    // Ten entries: four values below 17 million at positions 0 to 3, then six larger ones.
    // styleable16Index4 is the first position with a larger value and gives 2130903551.
    styleable16 = new int[] {
          16843191
        , 16843192
        , 16843193
        , 16843194
        , 2130903551
        , 2130903563
        , 2130903564
        , 2130903571
        , 2130903572
        , 2130903576
        };

    // Largest array, with 65 entries. Positions 55 and 56 hold 2130903876 and 2130903879. These
    // two values also end styleable2 and make up all of styleable19, each time at different
    // positions.
    styleable31 = new int[] {
          16842766
        , 16842906
        , 16843039
        , 16843071
        , 16843088
        , 2130903146
        , 2130903147
        , 2130903148
        , 2130903149
        , 2130903150
        , 2130903151
        , 2130903152
        , 2130903153
        , 2130903154
        , 2130903155
        , 2130903156
        , 2130903334
        , 2130903335
        , 2130903336
        , 2130903337
        , 2130903338
        , 2130903339
        , 2130903404
        , 2130903405
        , 2130903406
        , 2130903407
        , 2130903408
        , 2130903409
        , 2130903413
        , 2130903414
        , 2130903415
        , 2130903416
        , 2130903417
        , 2130903418
        , 2130903419
        , 2130903422
        , 2130903504
        , 2130903505
        , 2130903506
        , 2130903507
        , 2130903512
        , 2130903513
        , 2130903514
        , 2130903515
        , 2130903806
        , 2130903807
        , 2130903808
        , 2130903809
        , 2130903810
        , 2130903820
        , 2130903821
        , 2130903822
        , 2130903829
        , 2130903830
        , 2130903831
        , 2130903876
        , 2130903879
        , 2130903912
        , 2130903913
        , 2130903914
        , 2130903915
        , 2130903916
        , 2130903939
        , 2130903940
        , 2130903941
        };

    // 19 entries, positions 0 to 18. styleable2Index17 reads 2130903876, while the same value is
    // styleable19[0], so an index constant from one set cannot be used with another set's array.
    styleable2 = new int[] {
          16843039
        , 16843040
        , 16843840
        , 2130903113
        , 2130903127
        , 2130903128
        , 2130903129
        , 2130903130
        , 2130903131
        , 2130903133
        , 2130903134
        , 2130903135
        , 2130903497
        , 2130903796
        , 2130903798
        , 2130903799
        , 2130903802
        , 2130903876
        , 2130903879
        };

    // Three entries; the middle value, 2130903712, is also the only entry of styleable23.
    styleable6 = new int[] {
          2130903234
        , 2130903712
        , 2130903874
        };

    // 16 entries: twelve values below 17 million at positions 0 to 11, then four larger ones at 12
    // to 15. styleable29Index14 gives 2130903979.
    styleable29 = new int[] {
          16842901
        , 16842902
        , 16842903
        , 16842904
        , 16842906
        , 16842907
        , 16843105
        , 16843106
        , 16843107
        , 16843108
        , 16843692
        , 16844165
        , 2130903482
        , 2130903491
        , 2130903979
        , 2130904034
        };

    // Two entries, read through styleable10Index0 and styleable10Index1.
    styleable10 = new int[] {
          2130903570
        , 2130903664
        };

    // Single entry, read through styleable30Index0.
    styleable30 = new int[] {
          2130904029
        };

    // Two entries; the first equals the only value of styleable9.
    styleable7 = new int[] {
          2130903125
        , 2130903126
        };

    // Three entries, all above 2.13 billion, read through styleable1Index0 to styleable1Index2.
    styleable1 = new int[] {
          2130903655
        , 2130903656
        , 2130903657
        };

    // 42 entries, positions 0 to 41: seven values below 17 million, then 35 larger ones.
    // styleable3Index7 is the first index that gives a larger value, 2130903197.
    styleable3 = new int[] {
          16842804
        , 16842901
        , 16842904
        , 16842923
        , 16843039
        , 16843087
        , 16843237
        , 2130903197
        , 2130903198
        , 2130903201
        , 2130903202
        , 2130903204
        , 2130903205
        , 2130903206
        , 2130903208
        , 2130903209
        , 2130903210
        , 2130903211
        , 2130903212
        , 2130903213
        , 2130903214
        , 2130903219
        , 2130903220
        , 2130903221
        , 2130903223
        , 2130903237
        , 2130903238
        , 2130903239
        , 2130903240
        , 2130903241
        , 2130903242
        , 2130903243
        , 2130903412
        , 2130903509
        , 2130903522
        , 2130903526
        , 2130903857
        , 2130903876
        , 2130903879
        , 2130903886
        , 2130904024
        , 2130904039
        };

    // Two entries. The second, 2130904112, is larger than every value in the other arrays except
    // the last entry of styleable15.
    styleable24 = new int[] {
          2130903736
        , 2130904112
        };

    // Three entries. Positions 1 and 2 hold the same values as in styleable21, but position 0
    // differs, so styleable20Index0 and styleable21Index0 read different values.
    styleable20 = new int[] {
          16843958
        , 16844159
        , 2130903663
        };

    // 17 entries, positions 0 to 16; styleable8Index16 reads the last one, 2130904110.
    styleable8 = new int[] {
          16842766
        , 2130903113
        , 2130903114
        , 2130903139
        , 2130903398
        , 2130903412
        , 2130903443
        , 2130903444
        , 2130903509
        , 2130903520
        , 2130903726
        , 2130903833
        , 2130903857
        , 2130903876
        , 2130903879
        , 2130903886
        , 2130904110
        };

    // Eight entries: one value below 17 million at position 0, then seven larger ones.
    styleable28 = new int[] {
          16843039
        , 2130903076
        , 2130903089
        , 2130903110
        , 2130903113
        , 2130903114
        , 2130903398
        , 2130903722
        };

    // 21 entries, positions 0 to 20. Six values below 17 million come first, so styleable13Index6
    // is the first index that gives a larger value, 2130903113.
    styleable13 = new int[] {
          16842964
        , 16843191
        , 16843192
        , 16843193
        , 16843194
        , 16843237
        , 2130903113
        , 2130903114
        , 2130903328
        , 2130903398
        , 2130903521
        , 2130903523
        , 2130903524
        , 2130903525
        , 2130903527
        , 2130903528
        , 2130903857
        , 2130903876
        , 2130903879
        , 2130903926
        , 2130903927
        };

    // Eight entries: seven values below 17 million, then 2130903113 at styleable33Index7.
    styleable33 = new int[] {
          16842804
        , 16842904
        , 16842965
        , 16842998
        , 16843071
        , 16843072
        , 16843087
        , 2130903113
        };

    // Three entries, starting with 16842804, the same first value as styleable3, styleable32 and
    // styleable33.
    styleable21 = new int[] {
          16842804
        , 16844159
        , 2130903663
        };

    // Three entries, all above 2.13 billion, read through styleable22Index0 to styleable22Index2.
    styleable22 = new int[] {
          2130903777
        , 2130903935
        , 2130904065
        };

    // Three entries. The values 2130903873 and 2130903893 at positions 1 and 2 also appear in
    // styleable4, at positions 4 and 6.
    styleable14 = new int[] {
          2130903195
        , 2130903873
        , 2130903893
        };

    // Seven entries, positions 0 to 6, read through styleable4Index0 to styleable4Index6.
    styleable4 = new int[] {
          2130903196
        , 2130903215
        , 2130903216
        , 2130903217
        , 2130903873
        , 2130903892
        , 2130903893
        };

    // Two entries, read through styleable5Index0 and styleable5Index1.
    styleable5 = new int[] {
          2130903233
        , 2130903236
        };

    // Final assignment in the static block; when the block ends, all 33 array fields are set and
    // class initialization completes. Holds the two entries 2130903876 and 2130903879.
    styleable19 = new int[] {
          2130903876
        , 2130903879
        };
  }
}
