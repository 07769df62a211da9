/*
 * Turns the product detail reachable from an ErrorType receiver into JSON request bodies for cart,
 * purchase, gift and LogEye calls, and answers option-matching and button-visibility questions
 * about the same detail. Each body builder checks its required values in a fixed order, throws
 * NullPointerException with a message when one is null, and serializes a request object into an
 * application/json RequestBody. buildErrorMessage reads those same values null-safely, so a caller
 * can log what was absent. The option helpers match a positional OptionSelection against the
 * detail's option combinations, option groups or supplements. The button helpers combine detail
 * flags with stockCount and log their inputs. Every function is static and shares no state, and
 * getDeliveryFeePayType returns the PrepaymentType type that the builders take as an argument.
 */
package app.fenviria.cart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import shop.delivery.OptionKind;
import shop.delivery.PrepaymentType;
import shop.delivery.ServiceType;
import shop.delivery.StoreType;

import option.CompleteOptionInfo;
import option.CompleteOptionInfoUtil;
import options.OptionSelection;
import options.OptionSelectionKt;

import request.CartOption;
import request.CartRequest;
import request.LogEyeRequest;
import request.ProductCartInfo;
import request.ProductPurchaseInfo;

import app.extensions.AnyExtensionKt;
import app.extensions.BooleanExtensionKt;
import app.extensions.StringExtensionKt;

import logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has no fields, and the functions call getDetail() on the receiver again at each access instead
 * of holding it, so every result reflects the detail as it is at call time.
 */
public final class CalreDexCartKt {

    /**
     * 장바구니 API 요청 Body를 구성한다.
     * @param completeInfoList 완료정보 목록
     * @param trCode 트래킹코드
     * @param prepaymentType 배송비 결제 타입
     * @return 장바구니 API 요청 Body
     */
    @NotNull
    public static final RequestBody buildCartRequestBody(@NotNull ErrorType errorType, @NotNull List<CompleteOptionInfo> completeInfoList, @NotNull String trCode, @Nullable PrepaymentType prepaymentType) {
        // Checks run in this order: detail, channelInfo and the channel type view, where any null
        // falls through to the final "channelType is Null" throw; then channelNo, productNo,
        // salePrice and naSiteId, each with its own message. So with both channelInfo and
        // productNo missing, the exception says "channelType is Null". The body is the CartRequest
        // serialized to a JSON string.
        Intrinsics.checkNotNullParameter(errorType, "<this>");
        Intrinsics.checkNotNullParameter(completeInfoList, "completeInfoList");
        Intrinsics.checkNotNullParameter(trCode, "trCode");
        ProductCartInfo productCartInfo;
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet != null) {
            ProductDetailChannelResult channelInfo = eventSnippet.getChannelInfo();
            if (channelInfo != null) {
                StoreType channelType = channelInfo.getChannelTypeView();
                if (channelType != null) {
                    Long l = errorType.getChannelNo();
                    if (l == null) {
                        throw new NullPointerException("channelNo is Null");
                    }
                    long channelNo = l.longValue();
                    
                    Long l2 = errorType.getProductNo();
                    if (l2 == null) {
                        throw new NullPointerException("productNo is Null");
                    }
                    long productNo = l2.longValue();
                    
                    ProductDetailDeliveryInfoResult deliveryInfo = errorType.getDetail().getDeliveryInfo();
                    List<ServiceType> deliveryMethodTypes;
                    ServiceType serviceType;
                    // Only the first delivery method type is sent. A null delivery info, a null
                    // list, an empty list or a null first entry all fall back to ServiceType.NONE.
                    // For example, a list [X, Y] sends X, and [] sends NONE.
                    if (deliveryInfo == null || (deliveryMethodTypes = deliveryInfo.getDeliveryMethodTypes()) == null || (serviceType = (ServiceType) CollectionsKt.getOrNull(deliveryMethodTypes, 0)) == null) {
                        serviceType = ServiceType.NONE;
                    }
                    Integer salePrice = errorType.getSalePrice();
                    if (salePrice == null) {
                        throw new NullPointerException("salePrice is Null");
                    }
                    int salePriceValue = salePrice.intValue();
                    String naSiteId = errorType.getNaSiteId();
                    if (naSiteId == null) {
                        throw new NullPointerException("naSiteId is Null");
                    }
                    RequestBody.Companion companion = RequestBody.Companion;
                    // Hands completeInfoList and this productNo to
                    // CompleteOptionInfoUtil.getByProductNo and sends whatever CartOption list it
                    // returns as the cart's options.
                    List<CartOption> byProductNo = CompleteOptionInfoUtil.getByProductNo(completeInfoList, productNo);
                    // prepaymentType is forwarded exactly as the caller gave it and may be null;
                    // it is not derived from the detail's delivery info here.
                    productCartInfo = new ProductCartInfo(productNo, salePriceValue, serviceType, prepaymentType, null, byProductNo, naSiteId, 16, null);
                    // The request wraps the product info together with the channel type, channelNo
                    // and trCode that were read and checked above.
                    String objectString = AnyExtensionKt.toJsonObject$default(new CartRequest(productCartInfo, channelType, channelNo, trCode), null, 1, null).toString();
                    Intrinsics.checkNotNullExpressionValue(objectString, "CalreDexProductCartC…toJsonObject().toString()");
                    return companion.create(objectString, MediaType.Companion.get("application/json"));
                }
            }
        }
        // Reached when detail, channelInfo or its channel type view is null, so the message names
        // channelType even when an outer object is the one missing.
        throw new NullPointerException("channelType is Null");
    }
    
    /**
     * Narrows the detail's option combinations one position at a time. Pass i keeps only
     * combinations whose raw text at position i equals the selection's value at i, and the first
     * survivor is returned. For example, selection values ["Red", "L"] give a count of 2, so the
     * combinations are filtered by position 0 = "Red" and then by position 1 = "L"; if none
     * remain, firstOrNull gives null. A null receiver, a null detail, or a null or empty
     * combination list returns null.
     */
    @Nullable
    public static final OptionCombinationResult findMatchingOption(@Nullable ErrorType errorType, @NotNull OptionSelection selectedOption) {
        Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
        if (errorType == null) {
            return null;
        }
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet == null) {
            return null;
        }
        List<OptionCombinationResult> optionCombinations = errorType.getDetail().getOptionCombinations();
        if (optionCombinations == null || optionCombinations.isEmpty()) {
            return null;
        }
        // Read again from the detail; this is the list the loop below narrows.
        List<OptionCombinationResult> list = errorType.getDetail().getOptionCombinations();
        Iterable<String> values = selectedOption.getValues();
        // number of non-empty selected values
        int count;
        // An empty Collection skips the walk, and any other Iterable is iterated. The ++count < 0
        // test throws through throwCountOverflow if the count wraps past Integer.MAX_VALUE.
        if (values instanceof Collection && ((Collection) values).isEmpty()) {
            count = 0;
        } else {
            count = 0;
            for (String value : values) {
                if (StringExtensionKt.isNotEmptyText(value) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // With a count of 0 the loop never runs, and the first combination of the whole list is
        // returned.
        int i = 0;
        while (i < count) {
            List<OptionCombinationResult> options = list;
            if (options != null) {
                // Each pass collects the survivors into a new ArrayList, so the filtering only
                // reads the detail's combination list.
                ArrayList<OptionCombinationResult> result = new ArrayList<>();
                for (OptionCombinationResult element : options) {
                    // Intrinsics.areEqual treats two nulls as equal, so a null raw text matches a
                    // null selection value at the same position.
                    if (Intrinsics.areEqual(ProductDetailTextKt.getRawText(element, i), OptionSelectionKt.getAt(selectedOption, i))) {
                        result.add(element);
                    }
                }
                options = result;
            } else {
                options = null;
            }
            list = options;
            i++;
        }
        // The loop only ever replaces list with a fresh ArrayList, so list is null here only when
        // it was already null before the loop.
        if (list == null) {
            return null;
        }
        return (OptionCombinationResult) CollectionsKt.firstOrNull(list);
    }
    
    /**
     * For each position counted by ProductOptionsKt.countOptions, takes the selection's value at
     * that position, finds the first option group whose optionName equals it, and keeps that
     * group's non-null product number. A position with no matching group or a null number is
     * skipped, so the list can be shorter than the position count. For example, positions named A,
     * B and C, where only A and C match groups numbered 10 and 30, give [10, 30]. The same name at
     * two positions adds its number twice. Returns null for a null receiver, a null detail, or
     * null or empty option groups.
     */
    @Nullable
    public static final List<Long> getSelectedProductNos(@Nullable ErrorType errorType, @NotNull OptionSelection selectedOption) {
        Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
        if (errorType == null) {
            return null;
        }
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet == null) {
            return null;
        }
        List<JalvoVanInfo> optionGroups = errorType.getDetail().getOptionGroups();
        if (optionGroups == null || optionGroups.isEmpty()) {
            return null;
        }
        List<Long> selectedProductNos = new ArrayList<>();
        // The position count comes from the detail, not from the selection, so getAt is asked for
        // every position the detail declares.
        int totalLength = ProductOptionsKt.countOptions(errorType.getDetail());
        for (int i = 0; i < totalLength; i++) {
            String optionName = OptionSelectionKt.getAt(selectedOption, i);
            // Captures the current position's optionName, so a new matcher is created on each pass
            // of the loop.
            final class OptionNameMatcher extends Lambda<Boolean> implements Function1<JalvoVanInfo, Boolean> {
                @Override
                @NotNull
                public final Boolean invoke(@NotNull JalvoVanInfo it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return Boolean.valueOf(Intrinsics.areEqual(it.getOptionName(), optionName));
                }

                OptionNameMatcher() {
                    super(1);
                }
            };
            // The sequence is lazy: it filters by name, maps through ProductNoGetter, drops nulls
            // and takes the first. Groups after the first non-null product number are never read.
            Long l = (Long) SequencesKt.firstOrNull(SequencesKt.filterNotNull(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) errorType.getDetail().getOptionGroups()), new OptionNameMatcher()), ProductNoGetter.INSTANCE)));
            if (l != null) {
                selectedProductNos.add(l);
            }
        }
        return selectedProductNos;
    }

    /**
     * Returns true as soon as any selection position names an option group whose flag from
     * ProductFlagGetter is TRUE. A null or FALSE flag does not count, and the search moves on to
     * later groups with that name and then to later positions. For example, positions named A and
     * B, where A's group is flagged false and B's is flagged true, return true on the second
     * position. Returns false for a null receiver, a null detail, null or empty option groups, or
     * when no position yields TRUE.
     */
    public static final boolean hasMatchingOption(@Nullable ErrorType errorType, @NotNull OptionSelection selectedOption) {
        Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
        if (errorType == null) {
            return false;
        }
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet == null) {
            return false;
        }
        List<JalvoVanInfo> optionGroups = errorType.getDetail().getOptionGroups();
        if (optionGroups == null || optionGroups.isEmpty()) {
            return false;
        }
        int totalLength = ProductOptionsKt.countOptions(errorType.getDetail());
        for (int i = 0; i < totalLength; i++) {
            String optionName = OptionSelectionKt.getAt(selectedOption, i);
            final class OptionNameFlagMatcher extends Lambda<Boolean> implements Function1<JalvoVanInfo, Boolean> {
                @Override
                @NotNull
                public final Boolean invoke(@NotNull JalvoVanInfo it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return Boolean.valueOf(Intrinsics.areEqual(it.getOptionName(), optionName));
                }

                OptionNameFlagMatcher() {
                    super(1);
                }
            };
            // Built lazily; nothing is read until the iterator below walks it.
            Sequence flags = SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) errorType.getDetail().getOptionGroups()), new OptionNameFlagMatcher()), ProductFlagGetter.INSTANCE);
            Object firstFlag = null;
            Iterator iterator = flags.iterator();
            // Stops at the first element equal to Boolean.TRUE, so firstFlag ends either TRUE or
            // null, never FALSE.
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object element = iterator.next();
                if (Intrinsics.areEqual(element, Boolean.TRUE)) {
                    firstFlag = element;
                    break;
                }
            }
            if (Intrinsics.areEqual(firstFlag, Boolean.TRUE)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Scans the detail's supplements in list order for the first entry whose group name alias and
     * name alias both equal the given strings. The comparison uses exact, case-sensitive String
     * equality. When there are duplicates, the earliest entry wins. Returns null when the
     * receiver, the detail or the supplement list is missing or empty, or when nothing matches.
     */
    @Nullable
    public static final ProductDetailSupplementResult findOptionByGroupAndName(@Nullable ErrorType errorType, @NotNull String selectedGroupName, @NotNull String selectedOptionName) {
        Intrinsics.checkNotNullParameter(selectedGroupName, "selectedGroupName");
        Intrinsics.checkNotNullParameter(selectedOptionName, "selectedOptionName");
        if (errorType == null) {
            return null;
        }
        if (errorType.getDetail() == null) {
            return null;
        }
        List<ProductDetailSupplementResult> supplements = errorType.getDetail().getSupplements();
        if (supplements == null || supplements.isEmpty()) {
            return null;
        }
        ProductDetailSupplementResult match = null;
        for (Object element : errorType.getDetail().getSupplements()) {
            ProductDetailSupplementResult productDetailSupplementResult = (ProductDetailSupplementResult) element;
            if (Intrinsics.areEqual(productDetailSupplementResult.getGroupNameAlias(), selectedGroupName) && Intrinsics.areEqual(productDetailSupplementResult.getNameAlias(), selectedOptionName)) {
                match = productDetailSupplementResult;
                break;
            }
        }
        return match;
    }

    /**
     * Maps the detail's delivery fee pay type: COLLECT and PREPAID come back unchanged, and
     * COLLECT_OR_PREPAID becomes PREPAID. Returns null when the receiver, the detail, the delivery
     * info or the pay type itself is null.
     */
    @Nullable
    public static final PrepaymentType getDeliveryFeePayType(@Nullable ErrorType errorType) {
        PrepaymentType deliveryFeePayType;
        if (errorType == null) {
            return null;
        }
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet == null) {
            return null;
        }
        ProductDetailDeliveryInfoResult deliveryInfo = eventSnippet.getDeliveryInfo();
        if (deliveryInfo == null || (deliveryFeePayType = deliveryInfo.getDeliveryFeePayType()) == null) {
            return null;
        }
        switch (deliveryFeePayType) {
            case COLLECT:
            case PREPAID:
                return deliveryFeePayType;
            case COLLECT_OR_PREPAID:
                return PrepaymentType.PREPAID;
            // Any other constant throws NoWhenBranchMatchedException instead of returning a value.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * 즉시구매 API 요청 Body를 구성한다.
     * @param completeInfoList 완료정보 목록
     * @param trCode 트래킹코드
     * @param prepaymentType 배송비 결제 타입
     * @return 즉시구매 API 요청 Body
     */
    @NotNull
    public static final RequestBody buildPurchaseRequestBody(@NotNull ErrorType errorType, @NotNull List<CompleteOptionInfo> completeInfoList, @NotNull String trCode, @Nullable PrepaymentType prepaymentType) {
        // Unlike the cart builder, productNo is checked before the detail, so a missing productNo
        // reports "productNo is Null" even when the detail is absent. A null detail, channelInfo
        // or seller number view ends at the final throw. After that, salePrice, the channel type
        // view, productName and naSiteId are required in that order. The ProductPurchaseInfo is
        // serialized to JSON.
        Intrinsics.checkNotNullParameter(errorType, "<this>");
        Intrinsics.checkNotNullParameter(completeInfoList, "completeInfoList");
        Intrinsics.checkNotNullParameter(trCode, "trCode");
        Long l = errorType.getProductNo();
        if (l == null) {
            throw new NullPointerException("productNo is Null");
        }
        long productNo = l.longValue();
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet != null) {
            ProductDetailChannelResult channelInfo = eventSnippet.getChannelInfo();
            if (channelInfo != null) {
                Long naverPaySellerNoView = channelInfo.getNaverPaySellerNoView();
                if (naverPaySellerNoView != null) {
                    long naverPaySellerNo = naverPaySellerNoView.longValue();
                    Integer salePrice = errorType.getSalePrice();
                    if (salePrice == null) {
                        // This message is the bare field name, without the " is Null" suffix that
                        // the other checks here use.
                        throw new NullPointerException("salePrice");
                    }
                    
                    int salePriceValue = salePrice.intValue();

                    ProductDetailDeliveryInfoResult deliveryInfo = errorType.getDetail().getDeliveryInfo();
                    List<ServiceType> deliveryMethodTypes;
                    ServiceType serviceType;
                    if (deliveryInfo == null || (deliveryMethodTypes = deliveryInfo.getDeliveryMethodTypes()) == null || (serviceType = (ServiceType) CollectionsKt.getOrNull(deliveryMethodTypes, 0)) == null) {
                        serviceType = ServiceType.NONE;
                    }
                    
                    // Reads channelInfo again through getDetail(); the enclosing check already
                    // found it non-null.
                    StoreType storeType = errorType.getDetail().getChannelInfo().getChannelTypeView();
                    if (storeType == null) {
                        throw new NullPointerException("channelType is Null");
                    }

                    String productName = errorType.getProductName();
                    if (productName == null) {
                        throw new NullPointerException("productName is Null");
                    }
                    
                    String naSiteId = errorType.getNaSiteId();
                    if (naSiteId == null) {
                        throw new NullPointerException("naSiteId is Null");
                    }
                    
                    RequestBody.Companion companion = RequestBody.Companion;
                    List<CartOption> byProductNo = CompleteOptionInfoUtil.getByProductNo(completeInfoList, productNo);
                    // The delivery address, benefits view, customs code and shipping notice are
                    // copied from the detail without null checks, so they may be null in the
                    // payload. The last argument in this call is an empty string.
                    String objectString = AnyExtensionKt.toJsonObject$default(new ProductPurchaseInfo(productNo, naverPaySellerNo, salePriceValue, byProductNo, serviceType, prepaymentType, storeType, productName, trCode, naSiteId, errorType.getDetail().getDeliveryAddress(), errorType.getDetail().getBenefitsView(), errorType.getDetail().getCustomsCode(), errorType.getDetail().getShippingNotice(), ""), null, 1, null).toString();
                    Intrinsics.checkNotNullExpressionValue(objectString, "CalreDexProductPurch…toJsonObject().toString()");
                    return companion.create(objectString, MediaType.Companion.get("application/json"));
                }
            }
        }
        // Reached when the detail, channelInfo or the seller number view is null, so all three
        // cases share one message.
        throw new NullPointerException("naverPaySellerNo is Null");
    }
    
    /**
     * Needs only merchantNo from the receiver; a null merchantNo throws before any body is built.
     * The JSON is a LogEyeRequest holding merchantNo and trCode.
     */
    @NotNull
    public static final RequestBody buildLogEyeRequestBody(@NotNull ErrorType errorType, @NotNull String trCode) {
        Intrinsics.checkNotNullParameter(errorType, "<this>");
        Intrinsics.checkNotNullParameter(trCode, "trCode");
        String merchantNo = errorType.getMerchantNo();
        if (merchantNo == null) {
            throw new NullPointerException("merchantNo is Null");
        }
        RequestBody.Companion companion = RequestBody.Companion;
        String objectString = AnyExtensionKt.toJsonObject$default(new LogEyeRequest(merchantNo, trCode), null, 1, null).toString();
        Intrinsics.checkNotNullExpressionValue(objectString, "CalreDexProductLogEy…toJsonObject().toString()");
        return companion.create(objectString, MediaType.Companion.get("application/json"));
    }

    /**
     * 선물하기 API 요청 Body를 구성한다.
     * @param completeInfoList 완료정보 목록
     * @param trCode 트래킹코드
     * @param prepaymentType 배송비 결제 타입
     * @return 선물하기 API 요청 Body
     */
    @NotNull
    public static final RequestBody buildGiftRequestBody(@NotNull ErrorType errorType, @NotNull List<CompleteOptionInfo> completeInfoList, @NotNull String trCode, @Nullable PrepaymentType prepaymentType) {
        // Runs the same checks in the same order as buildPurchaseRequestBody and serializes the
        // same ProductPurchaseInfo fields. In this code, the only difference is the message text
        // for a null salePrice.
        Intrinsics.checkNotNullParameter(errorType, "<this>");
        Intrinsics.checkNotNullParameter(completeInfoList, "completeInfoList");
        Intrinsics.checkNotNullParameter(trCode, "trCode");
        Long l = errorType.getProductNo();
        if (l == null) {
            throw new NullPointerException("productNo is Null");
        }
        long productNo = l.longValue();
        EventSnippet eventSnippet = errorType.getDetail();
        if (eventSnippet != null) {
            ProductDetailChannelResult channelInfo = eventSnippet.getChannelInfo();
            if (channelInfo != null) {
                Long naverPaySellerNoView = channelInfo.getNaverPaySellerNoView();
                if (naverPaySellerNoView != null) {
                    long naverPaySellerNo = naverPaySellerNoView.longValue();
                    Integer salePrice = errorType.getSalePrice();
                    if (salePrice == null) {
                        throw new NullPointerException("salePrice is Null");
                    }
                    int salePriceValue = salePrice.intValue();
                    
                    ProductDetailDeliveryInfoResult deliveryInfo = errorType.getDetail().getDeliveryInfo();
                    List<ServiceType> deliveryMethodTypes;
                    ServiceType serviceType;
                    if (deliveryInfo == null || (deliveryMethodTypes = deliveryInfo.getDeliveryMethodTypes()) == null || (serviceType = (ServiceType) CollectionsKt.getOrNull(deliveryMethodTypes, 0)) == null) {
                        serviceType = ServiceType.NONE;
                    }
                    
                    StoreType storeType = errorType.getDetail().getChannelInfo().getChannelTypeView();
                    if (storeType == null) {
                        throw new NullPointerException("channelType is Null");
                    }
                    
                    String productName = errorType.getProductName();
                    if (productName == null) {
                        throw new NullPointerException("productName is Null");
                    }
                    
                    String naSiteId = errorType.getNaSiteId();
                    if (naSiteId == null) {
                        throw new NullPointerException("naSiteId is Null");
                    }
                    
                    RequestBody.Companion companion = RequestBody.Companion;
                    List<CartOption> byProductNo = CompleteOptionInfoUtil.getByProductNo(completeInfoList, productNo);
                    String objectString = AnyExtensionKt.toJsonObject$default(new ProductPurchaseInfo(productNo, naverPaySellerNo, salePriceValue, byProductNo, serviceType, prepaymentType, storeType, productName, trCode, naSiteId, errorType.getDetail().getDeliveryAddress(), errorType.getDetail().getBenefitsView(), errorType.getDetail().getCustomsCode(), errorType.getDetail().getShippingNotice(), ""), null, 1, null).toString();
                    Intrinsics.checkNotNullExpressionValue(objectString, "CalreDexProductPurch…toJsonObject().toString()");
                    return companion.create(objectString, MediaType.Companion.get("application/json"));
                }
            }
        }
        throw new NullPointerException("naverPaySellerNo is Null");
    }

    /**
     * 장바구니/선물하기/상품구매/LogEye API의 필수 Body에 속하는 파라미터 값들을 하나의 문자열로 만든다.
     * @param type 장바구니/선물하기/상품구매/LogEye 중 하나의 타입
     * @return 필수 Body에 속하는 파라미터 값을 모아놓은 문자열
     */
    @NotNull
    public static final String buildErrorMessage(@Nullable ErrorType errorType, @NotNull LiveActionType type) {
        // Every value is read through null-safe chains, so missing data never throws here, and a
        // null field prints as "null". For example, a CART request whose receiver has productNo 1
        // and no detail logs "productNo=1, salePrice=..., deliveryMethodType=null,
        // deliveryFeePayType=null,channelType=null". A null receiver gives an empty string.
        String str;
        Intrinsics.checkNotNullParameter(type, "type");
        if (errorType == null) {
            return "";
        }
        // Shared by the branches. It stays null unless a branch finds channelInfo, so it prints as
        // null when the detail or channelInfo is missing.
        StoreType channelType = null;
        switch (type) {
            // PURCHASE and GIFT log the same fields that the purchase and gift builders require,
            // in the order those builders check them.
            case PURCHASE:
            case GIFT: {
                String label = type.getLabel();
                Long productNo = errorType.getProductNo();
                EventSnippet eventSnippet = errorType.getDetail();
                ProductDetailChannelResult channelInfo;
                Long naverPaySellerNo;
                if (eventSnippet != null && (channelInfo = eventSnippet.getChannelInfo()) != null) {
                    naverPaySellerNo = channelInfo.getNaverPaySellerNoView();
                } else {
                    naverPaySellerNo = null;
                }
                Integer salePrice = errorType.getSalePrice();
                EventSnippet eventSnippet2 = errorType.getDetail();
                ProductDetailDeliveryInfoResult deliveryInfo;
                List<ServiceType> deliveryMethodTypes;
                ServiceType serviceType;
                if (eventSnippet2 != null && (deliveryInfo = eventSnippet2.getDeliveryInfo()) != null && (deliveryMethodTypes = deliveryInfo.getDeliveryMethodTypes()) != null) {
                    // Unlike the request builders, a missing first delivery method type is not
                    // replaced by ServiceType.NONE here; it logs as null.
                    serviceType = (ServiceType) CollectionsKt.getOrNull(deliveryMethodTypes, 0);
                } else {
                    serviceType = null;
                }
                EventSnippet eventSnippet3 = errorType.getDetail();
                ProductDetailDeliveryInfoResult deliveryInfo2;
                PrepaymentType deliveryFeePayType;
                if (eventSnippet3 != null && (deliveryInfo2 = eventSnippet3.getDeliveryInfo()) != null) {
                    deliveryFeePayType = deliveryInfo2.getDeliveryFeePayType();
                } else {
                    deliveryFeePayType = null;
                }
                EventSnippet eventSnippet4 = errorType.getDetail();
                if (eventSnippet4 != null) {
                    ProductDetailChannelResult channelInfo2 = eventSnippet4.getChannelInfo();
                    if (channelInfo2 != null) {
                        channelType = channelInfo2.getChannelTypeView();
                    }
                }
                String productName = errorType.getProductName();
                String naSiteId = errorType.getNaSiteId();
                str = "상품구매(" + label + ") getInvalidRequiredBodyErrorMessage => productNo=" + productNo + ", naverPaySellerNo=" + naverPaySellerNo + ", salePrice=" + salePrice + ", deliveryMethodType=" + serviceType + ", deliveryFeePayType=" + deliveryFeePayType + ", channelType=" + channelType + ", productName=" + productName + ", naSiteId=" + naSiteId;
                break;
            }
                
            // CART logs channelNo instead of the seller number and productName, matching the
            // values buildCartRequestBody requires.
            case CART: {
                String label = type.getLabel();
                Long productNo = errorType.getProductNo();
                Integer salePrice = errorType.getSalePrice();
                EventSnippet eventSnippet5 = errorType.getDetail();
                ProductDetailDeliveryInfoResult deliveryInfo;
                List<ServiceType> deliveryMethodTypes;
                ServiceType serviceType;
                if (eventSnippet5 != null && (deliveryInfo = eventSnippet5.getDeliveryInfo()) != null && (deliveryMethodTypes = deliveryInfo.getDeliveryMethodTypes()) != null) {
                    serviceType = (ServiceType) CollectionsKt.getOrNull(deliveryMethodTypes, 0);
                } else {
                    serviceType = null;
                }
                EventSnippet eventSnippet6 = errorType.getDetail();
                ProductDetailDeliveryInfoResult deliveryInfo2;
                PrepaymentType deliveryFeePayType;
                if (eventSnippet6 != null && (deliveryInfo2 = eventSnippet6.getDeliveryInfo()) != null) {
                    deliveryFeePayType = deliveryInfo2.getDeliveryFeePayType();
                } else {
                    deliveryFeePayType = null;
                }
                EventSnippet eventSnippet7 = errorType.getDetail();
                if (eventSnippet7 != null) {
                    ProductDetailChannelResult channelInfo = eventSnippet7.getChannelInfo();
                    if (channelInfo != null) {
                        channelType = channelInfo.getChannelTypeView();
                    }
                }
                Long channelNo = errorType.getChannelNo();
                String naSiteId = errorType.getNaSiteId();
                str = "상품구매(" + label + ") getInvalidRequiredBodyErrorMessage => productNo=" + productNo + ", salePrice=" + salePrice + ", deliveryMethodType=" + serviceType + ", deliveryFeePayType=" + deliveryFeePayType + ",channelType=" + channelType + ", channelNo=" + channelNo + ", naSiteId=" + naSiteId;
                break;
            }

            // LOG_EYE logs only merchantNo, the one value buildLogEyeRequestBody requires.
            case LOG_EYE:
                str = "상품구매(" + type.getLabel() + ") getInvalidRequiredBodyErrorMessage => merchantNo=" + errorType.getMerchantNo();
                break;
                
            // Any other action type yields an empty string.
            default:
                str = "";
                break;
        }
        return str;
    }

    /**
     * Shown only when the benefits view is missing or its present flag is true or null, and
     * stockCount is greater than 0. A null stockCount counts as 0, so a stock of 0 hides the
     * button.
     */
    public static final boolean isGiftButtonShown(@Nullable ErrorType errorType) {
        // The result is decided before anything is logged. The values read afterwards only feed
        // the log line, which is written through Logger.e on every call, whether the button is
        // shown or not.
        boolean flag;
        String message = "CalreDexProductOptionSelectResult";
        if (errorType == null || errorType.getDetail() == null) {
            Logger.e(message, "CalreDexProductOptionSelectResult > showGiftButton > this is null or detail is Null", null, 4, null);
            return false;
        }
        if (errorType.getDetail().getBenefitsView() == null || BooleanExtensionKt.isTrueOrNull(errorType.getDetail().getBenefitsView().getGivePresentAlias())) {
            int stock = errorType.getStockCount() != null ? errorType.getStockCount().intValue() : 0;
            if (stock > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        boolean isShown = flag;
        ProductDetailBenefitViewResult benefitsView = errorType.getDetail().getBenefitsView();
        ProductDetailBenefitViewResult benefitsView2 = errorType.getDetail().getBenefitsView();
        Boolean giveAlias = benefitsView2 != null ? benefitsView2.getGivePresentAlias() : null;
        // The logged isOutOfStock value repeats the stock > 0 test used above.
        boolean isOutOfStock = (errorType.getStockCount() != null ? errorType.getStockCount().intValue() : 0) > 0;
        String str = "CalreDexProductOptionSelectResult > showGiftButton > isShow=" + isShown + " > detail.benefitsView=" + benefitsView + ", detail.benefitsView.givePresent=" + giveAlias + ", isOutOfStock=" + isOutOfStock;
        Logger.e(message, str, null, 4, null);
        return isShown;
    }

    /**
     * Shown only when payExposure is exactly TRUE, so a null value hides it, and stockCount is
     * greater than 0.
     */
    public static final boolean isPurchaseButtonShown(@Nullable ErrorType errorType) {
        // Follows the same shape as isGiftButtonShown: it decides first, then logs payExposure and
        // the stock test through Logger.e on every call.
        boolean flag;
        String message = "CalreDexProductOptionSelectResult";
        if (errorType == null || errorType.getDetail() == null) {
            Logger.e(message, "CalreDexProductOptionSelectResult > showPurchaseButton > this is null or detail is Null", null, 4, null);
            return false;
        }
        if (Intrinsics.areEqual(errorType.getDetail().getPayExposure(), Boolean.TRUE)) {
            int stock = errorType.getStockCount() != null ? errorType.getStockCount().intValue() : 0;
            if (stock > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        boolean isShown = flag;
        Boolean payExposure = errorType.getDetail().getPayExposure();
        boolean isOutOfStock = (errorType.getStockCount() != null ? errorType.getStockCount().intValue() : 0) > 0;
        String str = "CalreDexProductOptionSelectResult > showPurchaseButton > isShow=" + isShown + " > detail.payExposure=" + payExposure + ", isOutOfStock=" + isOutOfStock;
        Logger.e(message, str, null, 4, null);
        return isShown;
    }

    /**
     * Shown only when restrictCart, cultureCostIncomeDeduction and the coupon's restrictCartValue
     * are each false or null, and stockCount is greater than 0. A missing coupon does not block
     * the button.
     */
    public static final boolean isCartButtonShown(@Nullable ErrorType errorType) {
        // Decides first, then logs each flag, the coupon object, the coupon's restrictCartValue
        // and the stock test through Logger.e on every call.
        boolean flag;
        String message = "CalreDexProductOptionSelectResult";
        if (errorType == null || errorType.getDetail() == null) {
            Logger.e(message, "CalreDexProductOptionSelectResult > showCartButton > this is null or detail is Null", null, 4, null);
            return false;
        }
        // For example, restrictCart null, cultureCostIncomeDeduction false and no coupon pass this
        // check, so the result then depends only on stockCount > 0. Any of the three flags being
        // TRUE hides the button whatever the stock.
        if (BooleanExtensionKt.isFalseOrNull(errorType.getDetail().getRestrictCart()) && BooleanExtensionKt.isFalseOrNull(errorType.getDetail().getCultureCostIncomeDeduction()) && (errorType.getDetail().getCoupon() == null || BooleanExtensionKt.isFalseOrNull(errorType.getDetail().getCoupon().getRestrictCartValue()))) {
            int stock = errorType.getStockCount() != null ? errorType.getStockCount().intValue() : 0;
            if (stock > 0) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            flag = false;
        }
        boolean isShown = flag;
        Boolean restrictCart = errorType.getDetail().getRestrictCart();
        Boolean cultureCostIncomeDeduction = errorType.getDetail().getCultureCostIncomeDeduction();
        ProductDetailECouponResult coupon = errorType.getDetail().getCoupon();
        ProductDetailECouponResult coupon2 = errorType.getDetail().getCoupon();
        Boolean couponRestrictCart = coupon2 != null ? coupon2.getRestrictCartValue() : null;
        boolean isOutOfStock = (errorType.getStockCount() != null ? errorType.getStockCount().intValue() : 0) > 0;
        String str = "CalreDexProductOptionSelectResult > showCartButton > isShow=" + isShown + " > detail.isRestrictCart=" + restrictCart + ", detail.isCultureCostIncomeDeduction=" + cultureCostIncomeDeduction + ", detail.coupon=" + coupon + ", detail.coupon.restrictCart=" + couponRestrictCart + ", isOutOfStock=" + isOutOfStock;
        Logger.e(message, str, null, 4, null);
        return isShown;
    }

    /**
     * Decides in priority order. A selectionEnabled of exactly false returns false; next, a detail
     * saleEnabled of exactly false returns true; next, the first option group's kind decides.
     * SIMPLE or COMBINATION defer to LiveProductDetailKt.hasOnlyStandardOptions on the delivery
     * info. Any other kind, a null kind, or a missing detail, group list or first group returns
     * false. A null selectionEnabled or saleEnabled does not stop the checks.
     */
    public static final boolean isOptionSelectionRequired(@NotNull ErrorType errorType) {
        Intrinsics.checkNotNullParameter(errorType, "<this>");
        if (Intrinsics.areEqual((Object) errorType.getSelectionEnabled(), (Object) false)) {
            return false;
        }
        EventSnippet eventSnippet = errorType.getDetail();
        // Checked before the option groups, so saleEnabled false returns true even when the detail
        // has no groups.
        if (Intrinsics.areEqual(eventSnippet != null ? eventSnippet.getSaleEnabled() : null, false)) {
            return true;
        }
        EventSnippet eventSnippet2 = errorType.getDetail();
        if (eventSnippet2 != null) {
            List<JalvoVanInfo> optionGroups = eventSnippet2.getOptionGroups();
            if (optionGroups != null) {
                // Only the first group's kind is examined; later groups never affect the result.
                JalvoVanInfo jalvoVanInfo = (JalvoVanInfo) CollectionsKt.getOrNull(optionGroups, 0);
                if (jalvoVanInfo != null) {
                    OptionKind optionKind = jalvoVanInfo.getOptionKind();
                    if (optionKind != null) {
                        switch (optionKind) {
                            case SIMPLE:
                            case COMBINATION:
                                return LiveProductDetailKt.hasOnlyStandardOptions(errorType.getDetail().getDeliveryInfo());
                            default:
                                break;
                        }
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
